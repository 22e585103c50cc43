/*
 * Reads and writes the enabled flag, player-kill flag and drop chance under settings.* in the
 * plugin config. Each getter reads the live config on every call, and each setter saves the config
 * file immediately so the change persists.
 */
package alronix.eggdropdeluxe.functions;

import alronix.eggdropdeluxe.EggDropDeluxe;

public class EggDropCommand {

    private EggDropDeluxe plugin;

    public EggDropCommand(EggDropDeluxe plugin) {
        this.plugin = plugin;
    }

    public boolean setDropChance(int percentage) {
        // Accepts 0 to 100 inclusive; out-of-range values return false and leave the config
        // untouched.
        if (percentage >= 0 && percentage <= 100) {
            this.plugin.getConfig().set("settings.drop_chance", percentage);
            this.plugin.saveConfig();
            return true;
        } else {
            return false;
        }
    }

    public boolean isEnabled() {
        // Bukkit's getBoolean yields false when the key is absent.
        return this.plugin.getConfig().getBoolean("settings.enabled");
    }

    public void setEnabled(boolean enabled) {
        this.plugin.getConfig().set("settings.enabled", enabled);
        this.plugin.saveConfig();
    }

    public boolean isPlayerKill() {
        return this.plugin.getConfig().getBoolean("settings.player_kill");
    }

    public void setPlayerKill(boolean enabled) {
        this.plugin.getConfig().set("settings.player_kill", enabled);
        this.plugin.saveConfig();
    }

}
