package alronix.eggdropdeluxe.utils;

import org.bukkit.ChatColor;

public class Utils {

    /**
     * Turns the &-colour codes of a message into the server's colour codes.
     */
    public static String chat(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }
}
