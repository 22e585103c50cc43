// Stand-in for the server API: only the members that the plug-in or the stand-in server calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

    private Material type;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }
}
