/*
 * Drops a spawn egg at a dying entity's location with a configured percentage chance. The egg
 * material is found by appending "_SPAWN_EGG" to the entity type name and looking it up in
 * Material, falling back to a lookup table for types whose egg is named differently. Types found
 * in neither produce no drop. The drop chance is read from config on every roll, so changes made
 * by the command apply at once.
 */
package alronix.eggdropdeluxe.functions;

import java.util.Objects;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

import alronix.eggdropdeluxe.EggDropDeluxe;

public class CreateSpawnEgg {

    private EggDropDeluxe plugin;
    private Random random = new Random();
    private static final String SPAWN_EGG_STRING = "_SPAWN_EGG";

    public CreateSpawnEgg(EggDropDeluxe plugin) {
        this.plugin = plugin;
    }

    public void give(Entity entity) {
        final Location location = entity.getLocation();
        // entities without a spawn egg (e.g. players) drop nothing
        if (chance() && getMaterial(entity) != null) {
            // The world is looked up again by UID through Bukkit; requireNonNull throws if the
            // location has no world.
            Objects.requireNonNull(Bukkit.getWorld(Objects.requireNonNull(location.getWorld()).getUID())).dropItemNaturally(location, createItem(entity));
        }
    }

    private ItemStack createItem(Entity entity) {
        // Only called from give after getMaterial returned non-null, so the material is never null
        // here.
        return new ItemStack(getMaterial(entity));
    }

    private Material getMaterial(Entity entity) {
        // guess the created entity by converting it to a material
        final String conversionAttempt = entity.getType().toString() + SPAWN_EGG_STRING;
        Material returnMaterial = null;

        try {
            // E.g. entity type ZOMBIE becomes ZOMBIE_SPAWN_EGG; valueOf throws for names with no
            // matching constant.
            returnMaterial = Material.valueOf(conversionAttempt);
        } catch (IllegalArgumentException e) {
            // if this is thrown the material was named totally differently and we have to loop through our table
            for (Object[] objArr : eggTable) {
                if (objArr[0] == entity.getType()) {
                    return (Material) objArr[1];
                }
            }
        }

        return returnMaterial;
    }

    private boolean chance() {
        // nextInt(100) yields 0 to 99, so a chance of 0 never drops and 100 always does; with 25,
        // the values 0 to 24 succeed, 25 in 100.
        return random.nextInt(100) < plugin.getConfig().getInt("settings.drop_chance");
    }


    /**
     * Each row pairs an EntityType with its egg Material; rows are matched by identity, which
     * holds for enum constants.
     */
    private static final Object[][] eggTable = {
            {EntityType.MUSHROOM_COW, Material.MOOSHROOM_SPAWN_EGG}
    };

}
