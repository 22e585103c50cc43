/*
 * Replaces the %enabled%, %player_kill% and %percentage% placeholders with current config values,
 * writing the two flags as "enabled" or "disabled". Values are read at each call, so text reflects
 * settings at send time.
 */
package alronix.eggdropdeluxe.messages;

import org.apache.commons.lang.BooleanUtils;

import alronix.eggdropdeluxe.EggDropDeluxe;

class Placeholder {

    private EggDropDeluxe plugin;

    Placeholder(EggDropDeluxe plugin) {
        this.plugin = plugin;
    }

    String chat(String string) {
        // E.g. with drop_chance 25, "%percentage%%" becomes "25%", the trailing percent sign
        // staying literal.
        return string.replace("%enabled%", BooleanUtils.toString(this.plugin.getConfig().getBoolean("settings.enabled"), "enabled", "disabled"))
                .replace("%player_kill%", BooleanUtils.toString(this.plugin.getConfig().getBoolean("settings.player_kill"), "enabled", "disabled"))
                .replace("%percentage%", String.valueOf(this.plugin.getConfig().getInt("settings.drop_chance")));
    }
}
