// Stand-in for the server API: only the members that the plug-in or the stand-in server calls.
package org.bukkit;

public enum Material {
    COW_SPAWN_EGG, PIG_SPAWN_EGG, ZOMBIE_SPAWN_EGG, CREEPER_SPAWN_EGG, MOOSHROOM_SPAWN_EGG
}
