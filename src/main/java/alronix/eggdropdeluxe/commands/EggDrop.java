/*
 * Handles /eggdrop for players holding eggdrop.admin, dispatching on the first argument to show
 * help or to read or change the enabled flag, the drop chance or the player-kill flag. Reads and
 * writes go through the shared EggDropCommand, which stores them in the plugin config, and every
 * reply is sent through PlayerMessages. Setting a flag to the value it already has reports a
 * failure and changes nothing. An unrecognised first argument matches no branch and sends no
 * reply.
 */
package alronix.eggdropdeluxe.commands;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import alronix.eggdropdeluxe.EggDropDeluxe;
import alronix.eggdropdeluxe.functions.EggDropCommand;
import alronix.eggdropdeluxe.messages.PlayerMessages;

public class EggDrop implements CommandExecutor {

    /**
     * Shared settings accessor; the same instance is used by the death listener.
     */
    private EggDropCommand functions;
    private PlayerMessages playerMessages;

    public EggDrop(EggDropDeluxe plugin, EggDropCommand functions) {
        this.functions = functions;
        playerMessages = new PlayerMessages(plugin);
        // Bukkit returns null from getCommand when the plugin declares no command of that name;
        // requireNonNull turns that into an exception during onEnable.
        Objects.requireNonNull(plugin.getCommand("eggdrop")).setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console senders get a plain reply, and returning true keeps Bukkit from also printing
        // the usage line.
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only players may execute this command!");
            return true;
        }

        Player player = (Player) sender;

        if (!player.hasPermission("eggdrop.admin")) {
            this.playerMessages.noPermission(player);
            // Returning false makes Bukkit append the command's usage text after the permission
            // error.
            return false;
        }

        // eggdrop
        if (command.getName().equalsIgnoreCase("eggdrop")) {

            // /eggdrop
            if (args.length == 0) {
                // A bare /eggdrop shows the same help as /eggdrop help.
                this.playerMessages.egHelp(player);
            }

            // /eggdrop help
            else if (args[0].equalsIgnoreCase("help")) {
                this.playerMessages.egHelp(player);
            }

            // /eggdrop enabled
            else if (args[0].equalsIgnoreCase("enabled")) {
                // display if enabled/disabled
                if (args.length == 1) {
                    this.playerMessages.egEnabledDisplay(player);
                }
                // if enable/disabled explicitly is called
                else {

                    // Only the words true or false, in any letter case, are accepted; anything
                    // else gets the boolean error reply that the playerkill branch also uses.
                    if (!(args[1].equalsIgnoreCase("true") || args[1].equalsIgnoreCase("false"))) {
                        this.playerMessages.egPlayerKillError(player);
                        return false;
                    }

                    // The request is compared with the current value: e.g. "enabled true" while
                    // already enabled gives egEnableFailed without writing, while "enabled false"
                    // writes and confirms.
                    if (this.functions.isEnabled()) {
                        if (Boolean.parseBoolean(args[1])) {
                            this.playerMessages.egEnableFailed(player);
                        } else {
                            this.functions.setEnabled(false);
                            this.playerMessages.egDisableSuccess(player);
                        }
                    } else {
                        if (!Boolean.parseBoolean(args[1])) {
                            this.playerMessages.egDisableFailed(player);
                        } else {
                            this.functions.setEnabled(true);
                            this.playerMessages.egEnableSuccess(player);
                        }
                    }
                }
            }

            // /eggdrop chance
            else if (args[0].equalsIgnoreCase("chance")) {
                if (args.length == 1) { // display the chance
                    this.playerMessages.egDropChanceDisplay(player);
                } else {
                    // isNumeric accepts digits only, so "-5" and "50.5" are rejected before
                    // parsing; an empty value or one past the int range is rejected by parseInt.
                    int chance;
                    // A parse failure is mapped to -1 so it falls into the same rejection as other
                    // bad input below.
                    try {
                        chance = Integer.parseInt(args[1]);
                    } catch (NumberFormatException e) {
                        chance = -1;
                    }
                    // E.g. "abc" parses to -1 and is rejected here; "150" passes this check but is
                    // refused by setDropChance for being above 100.
                    if (!StringUtils.isNumeric(args[1]) || chance < 0) {
                        this.playerMessages.egChangeDropChanceFailed(player);
                        return false;
                    }

                    // setDropChance enforces 0 to 100 inclusive and saves the config only when the
                    // value is accepted.
                    if (this.functions.setDropChance(chance)) {
                        this.playerMessages.egChangeDropChanceSuccess(player);
                    } else {
                        this.playerMessages.egChangeDropChanceFailed(player);
                    }
                }
            }

            // /eggdrop playerkill
            else if (args[0].equalsIgnoreCase("playerkill")) {
                if (args.length == 1) { // display
                    this.playerMessages.egPlayerKillDisplay(player);
                } else {

                    // Unlike the enabled branch, an invalid value here falls through to return
                    // true, so no usage line follows the error.
                    if (!(args[1].equalsIgnoreCase("true") || args[1].equalsIgnoreCase("false"))) {
                        this.playerMessages.egPlayerKillError(player);
                    } else if (this.functions.isPlayerKill()) {
                        if (Boolean.parseBoolean(args[1])) {
                            this.playerMessages.egPlayerKillFailed(player);
                        } else {
                            this.functions.setPlayerKill(false);
                            // The reply is built after the setter, so its %player_kill%
                            // placeholder shows the new value.
                            this.playerMessages.egPlayerKillSuccess(player);
                        }
                    } else {
                        if (!Boolean.parseBoolean(args[1])) {
                            this.playerMessages.egPlayerKillFailed(player);
                        } else {
                            this.functions.setPlayerKill(true);
                            this.playerMessages.egPlayerKillSuccess(player);
                        }
                    }
                }
            }
        }

        // fallback
        return true;
    }
}
