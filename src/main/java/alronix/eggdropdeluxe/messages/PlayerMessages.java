/*
 * Builds and sends the chat replies for /eggdrop. Each public method assembles a list of lines
 * with colour codes and placeholders, and sendMessage runs every line through Placeholder and then
 * Utils.chat before sending it. Because placeholders resolve at send time, a reply sent right
 * after a setter shows the new value. Every reply starts with an empty line followed by a header
 * line.
 */
package alronix.eggdropdeluxe.messages;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

import alronix.eggdropdeluxe.EggDropDeluxe;
import alronix.eggdropdeluxe.utils.Utils;

public class PlayerMessages {

    /**
     * Resolves placeholders against the plugin config for every line sent.
     */
    private Placeholder placeholder;

    public PlayerMessages(EggDropDeluxe plugin) {
        this.placeholder = new Placeholder(plugin);
    }

    /**
     * Each list entry goes out as its own chat message, so the leading empty string appears as a
     * blank line.
     */
    private void sendMessage(Player player, List<String> message) {
        for (String aMessage : message) {
            player.sendMessage(Utils.chat(this.placeholder.chat(aMessage)));
        }
    }

    /**
     * Sent when the player lacks eggdrop.admin, before any argument is examined.
     */
    public void noPermission(Player player) {
        List<String> message = new ArrayList<>();
        message.add("");
        message.add("&c<----&f&lEgg Drop Deluxe&c---->");
        message.add("&8[&c&lError&8] &fYou do not have permission to execute this command!");
        this.sendMessage(player, message);
    }

    /**
     * Shown for a bare command and for help; it describes the enabled, chance and playerkill
     * subcommands.
     */
    public void egHelp(Player player) {
        List<String> message = new ArrayList<>();
        message.add("");
        message.add("&c<----&f&lEgg Drop Help&c---->");
        message.add("&c[&f&lUsage&c]");
        message.add("&7/eg <command> will show the current state of the command you used.");
        message.add("&7/eg <command> <variable> will change the current state of the command you used.");
        message.add("&8[&c&lenabled&8] &fThis enables the plugin.");
        message.add("&8[&c&lchance&8] &fThis will show you the egg drop chance.");
        message.add("&8[&c&lplayerkill&8] &fWhen enabled this will make mobs drop an spawn egg if they're killed by a player.");
        this.sendMessage(player, message);
    }

    /**
     * %enabled% is resolved from config when sent, giving "enabled" or "disabled".
     */
    public void egEnabledDisplay(Player player) {
        List<String> message = new ArrayList<>();
        message.add("");
        message.add("&c<----&f&lEgg Drop Deluxe&c---->");
        message.add("&8[&c&lEnabled&8] &fEgg Drop Deluxe is currently %enabled%");
        this.sendMessage(player, message);
    }

    /**
     * Sent after the enabled flag has been written as true.
     */
    public void egEnableSuccess(Player player) {
        List<String> message = new ArrayList<>();
        message.add("");
        message.add("&c<----&f&lEgg Drop Deluxe&c---->");
        message.add("&8[&c&lEnabled&8] &fYou enabled Egg Drop Deluxe");
        this.sendMessage(player, message);
    }

    /**
     * Sent when true was requested while the flag was already true; nothing is written.
     */
    public void egEnableFailed(Player player) {
        List<String> message = new ArrayList<>();
        message.add("");
        message.add("&c<----&f&lEgg Drop Deluxe&c---->");
        message.add("&8[&c&lError&8] &fEgg Drop Deluxe was already enabled");
        this.sendMessage(player, message);
    }

    /**
     * Sent after the enabled flag has been written as false.
     */
    public void egDisableSuccess(Player player) {
        List<String> message = new ArrayList<>();
        message.add("");
        message.add("&c<----&f&lEgg Drop Deluxe&c---->");
        message.add("&8[&c&lEnabled&8] &fYou disabled Egg Drop Deluxe");
        this.sendMessage(player, message);
    }

    /**
     * Sent when false was requested while the flag was already false; nothing is written.
     */
    public void egDisableFailed(Player player) {
        List<String> message = new ArrayList<>();
        message.add("");
        message.add("&c<----&f&lEgg Drop Deluxe&c---->");
        message.add("&8[&c&lError&8] &fEgg Drop Deluxe was already disabled");
        this.sendMessage(player, message);
    }

    /**
     * The doubled percent sign leaves a literal % after the number, e.g. "25%".
     */
    public void egDropChanceDisplay(Player player) {
        List<String> message = new ArrayList<>();
        message.add("");
        message.add("&c<----&f&lEgg Drop Deluxe&c---->");
        message.add("&8[&c&lChance&8] &fThe Egg drop chance is %percentage%%");
        this.sendMessage(player, message);
    }

    /**
     * Sent only after setDropChance accepted and saved the value, so %percentage% shows the new
     * chance.
     */
    public void egChangeDropChanceSuccess(Player player) {
        List<String> message = new ArrayList<>();
        message.add("");
        message.add("&c<----&f&lEgg Drop Deluxe&c---->");
        message.add("&8[&c&lChance&8] &fYou successfully changed the drop chance to %percentage%%");
        this.sendMessage(player, message);
    }

    /**
     * Shared by parse failures, negative values and values above 100.
     */
    public void egChangeDropChanceFailed(Player player) {
        List<String> message = new ArrayList<>();
        message.add("");
        message.add("&c<----&f&lEgg Drop Deluxe&c---->");
        message.add("&8[&c&lError&8] &fThat is not a valid number");
        message.add("&8[&c&lError&8] &fChoose a whole number between 0 and 100");
        this.sendMessage(player, message);
    }

    /**
     * %player_kill% shows the saved player-kill flag at send time.
     */
    public void egPlayerKillDisplay(Player player) {
        List<String> message = new ArrayList<>();
        message.add("");
        message.add("&c<----&f&lEgg Drop Deluxe&c---->");
        message.add("&8[&c&lplayerkill&8] &fPlayer kill is currently %player_kill%");
        this.sendMessage(player, message);
    }

    /**
     * Sent after the setter, so e.g. turning the flag off reads "You successfully disabled player
     * kill".
     */
    public void egPlayerKillSuccess(Player player) {
        List<String> message = new ArrayList<>();
        message.add("");
        message.add("&c<----&f&lEgg Drop Deluxe&c---->");
        message.add("&8[&c&lplayerkill&8] &fYou successfully %player_kill% player kill");
        this.sendMessage(player, message);
    }

    /**
     * Used for both "already true" and "already false" requests; the placeholder shows the
     * unchanged current state.
     */
    public void egPlayerKillFailed(Player player) {
        List<String> message = new ArrayList<>();
        message.add("");
        message.add("&c<----&f&lEgg Drop Deluxe&c---->");
        message.add("&8[&c&lplayerkill&8] &fPlayerkill was already %player_kill%");
        this.sendMessage(player, message);
    }

    /**
     * Also sent by the enabled subcommand when its value is neither true nor false.
     */
    public void egPlayerKillError(Player player) {
        List<String> message = new ArrayList<>();
        message.add("");
        message.add("&c<----&f&lEgg Drop Deluxe&c---->");
        message.add("&8[&c&lError&8] &fThat is not a valid boolean");
        message.add("&8[&c&lError&8] &fChoose between true or false");
        this.sendMessage(player, message);
    }
}
