// Stand-in for the server API: only the members that the plug-in or the stand-in server calls.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
