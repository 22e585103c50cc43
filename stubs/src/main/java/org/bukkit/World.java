// Stand-in for the server API: only the members that the plug-in or the stand-in server calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {

    UUID getUID();

    Item dropItemNaturally(Location location, ItemStack item);
}
