// Stand-in for the server API: only the members that the plug-in or the stand-in server calls.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, MUSHROOM_COW, COW, PIG, ZOMBIE, CREEPER, DROPPED_ITEM
}
