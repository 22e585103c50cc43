// Stand-in server, not a real game server: it loads plug-in jars the way a server does, holds one world
// and one online player, fires deaths and dispatches commands typed on its console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer implements World, PluginManager {

    /** The running server, which Bukkit answers from. */
    public static StandInServer current;

    private final File root;
    private final UUID uid = UUID.randomUUID();
    private final Map<String, PluginCommand> labels = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Consumer<Event>> handlers = new ArrayList<>();
    private final OnlinePlayer player = new OnlinePlayer();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println("Console: " + message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };
    private int deaths;

    /** root: the working directory, which holds plugins/<name>/. */
    public StandInServer(File root) {
        this.root = root;
        current = this;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        for (String jar : args) {
            server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, StandInServer.class.getClassLoader()));
        }
        server.run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Reads plugin.yml from the loader, creates its main class there and enables it. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, PluginCommand> commands = new HashMap<>();
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Collections.emptyMap());
        for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
            PluginCommand command = new PluginCommand(entry.getKey(), (String) entry.getValue().getOrDefault("usage", ""));
            commands.put(entry.getKey(), command);
            labels.put(entry.getKey().toLowerCase(), command);
            for (Object alias : (List<Object>) entry.getValue().getOrDefault("aliases", Collections.emptyList())) {
                labels.put(alias.toString().toLowerCase(), command);
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(new File(root, "plugins/" + description.get("name")), commands);
        plugins.add(plugin);
        plugin.onEnable();
    }

    /** Runs console lines until "stop" or the end of the input, then disables the plug-ins. */
    public void run(BufferedReader in) throws IOException {
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            String[] words = line.split(" ");
            if (line.equals("op") || line.equals("deop")) {
                player.op = line.equals("op");
            } else if (words[0].equals("kill")) {
                kill(EntityType.valueOf(words[1]), words.length > 2 ? player : null);
            } else if (line.startsWith("/")) {
                dispatch(player, line.substring(1));
            } else {
                dispatch(console, line);
            }
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = labels.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void kill(EntityType type, Player killer) {
        Location location = new Location(this, ++deaths, 64, 0);
        System.out.println(type + " died at " + location + (killer == null ? "" : ", killed by Player"));
        callEvent(new EntityDeathEvent(new Mob(type, location, killer)));
    }

    @Override
    public UUID getUID() {
        return uid;
    }

    /**
     * Prints at exactly the given location and spawns nothing, unlike Bukkit, which drops the item
     * with a small random offset.
     */
    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        System.out.println("World: dropped " + item.getType() + " at " + location);
        return new Item() {
            public Location getLocation() {
                return location;
            }

            public EntityType getType() {
                return EntityType.DROPPED_ITEM;
            }
        };
    }

    /** Takes each @EventHandler method whose one parameter is an Event type. */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            Class<?>[] parameters = method.getParameterTypes();
            if (method.isAnnotationPresent(EventHandler.class) && parameters.length == 1 && Event.class.isAssignableFrom(parameters[0])) {
                handlers.add(event -> {
                    if (parameters[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
            }
        }
    }

    /**
     * A handler that throws stops the call and reaches the caller, unlike Bukkit, which logs the
     * error and goes on to the other handlers.
     */
    @Override
    public void callEvent(Event event) {
        handlers.forEach(handler -> handler.accept(event));
    }

    /** A living entity of the world: the one that dies on "kill". */
    private static class Mob implements LivingEntity {

        private final EntityType type;
        private final Location location;
        private final Player killer;

        Mob(EntityType type, Location location, Player killer) {
            this.type = type;
            this.location = location;
            this.killer = killer;
        }

        public Location getLocation() {
            return location;
        }

        public EntityType getType() {
            return type;
        }

        public Player getKiller() {
            return killer;
        }
    }

    /** The one online player, an operator at start. */
    private final class OnlinePlayer extends Mob implements Player {

        private boolean op = true;

        OnlinePlayer() {
            super(EntityType.PLAYER, new Location(StandInServer.this, 0, 64, 0), null);
        }

        public void sendMessage(String message) {
            System.out.println("Player: " + message);
        }

        public boolean hasPermission(String name) {
            return op;
        }
    }
}
