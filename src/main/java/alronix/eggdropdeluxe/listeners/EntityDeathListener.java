/*
 * Reacts to entity deaths by asking CreateSpawnEgg to possibly drop an egg. Nothing happens while
 * the plugin setting is disabled; when player-kill mode is on, only deaths with a player killer
 * qualify, otherwise every death does. Both flags are read from config through the shared
 * EggDropCommand on each event.
 */
package alronix.eggdropdeluxe.listeners;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

import alronix.eggdropdeluxe.EggDropDeluxe;
import alronix.eggdropdeluxe.functions.CreateSpawnEgg;
import alronix.eggdropdeluxe.functions.EggDropCommand;

public class EntityDeathListener implements Listener {

    private CreateSpawnEgg createSpawnEgg;
    private EggDropCommand functions;

    public EntityDeathListener(EggDropDeluxe plugin, EggDropCommand functions) {
        this.createSpawnEgg = new CreateSpawnEgg(plugin);
        this.functions = functions;
        // Registering in the constructor means constructing the listener is all onEnable needs to
        // do.
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Cancelled death events are skipped; the boolean result only reports whether a drop was
     * attempted.
     */
    @EventHandler(ignoreCancelled = true)
    public boolean onEntityDeath(EntityDeathEvent event) {
        if (!(this.functions.isEnabled())) {
            return false;
        }

        if (this.functions.isPlayerKill()) {
            // getKiller is null when no player caused the death, such as deaths from mobs or the
            // environment.
            if (event.getEntity().getKiller() != null) {
                this.createSpawnEgg.give(Objects.requireNonNull(event.getEntity()));
            } else {
                return false;
            }
        } else {
            this.createSpawnEgg.give(Objects.requireNonNull(event.getEntity()));
        }
        return true;
    }

}
