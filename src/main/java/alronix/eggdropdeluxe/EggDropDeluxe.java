/*
 * Plugin entry point: on enable it writes the default config if none exists yet, then creates one
 * EggDropCommand and hands that same instance to the command executor and the death listener, each
 * of which registers itself.
 */
package alronix.eggdropdeluxe;

import org.bukkit.plugin.java.JavaPlugin;

import alronix.eggdropdeluxe.commands.EggDrop;
import alronix.eggdropdeluxe.functions.EggDropCommand;
import alronix.eggdropdeluxe.listeners.EntityDeathListener;

public final class EggDropDeluxe extends JavaPlugin {

    @Override
    public void onEnable() {
        this.saveDefaultConfig();
        // A single shared instance means command changes and death handling read and write the
        // same config settings.
        EggDropCommand eggDropCommand = new EggDropCommand(this);
        new EggDrop(this, eggDropCommand);
        new EntityDeathListener(this, eggDropCommand);
    }

    @Override
    public void onDisable() {
    }
}
