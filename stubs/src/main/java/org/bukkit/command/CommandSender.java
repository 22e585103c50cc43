// Stand-in for the server API: only the members that the plug-in or the stand-in server calls.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String name);
}
