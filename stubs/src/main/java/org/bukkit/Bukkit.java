// Stand-in for the server API: only the members that the plug-in or the stand-in server calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.plugin.PluginManager;

import standin.StandInServer;

/** Answers from the running stand-in server, which is its one world and its plug-in manager. */
public final class Bukkit {

    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return StandInServer.current;
    }

    public static World getWorld(UUID uid) {
        World world = StandInServer.current;
        return world.getUID().equals(uid) ? world : null;
    }
}
