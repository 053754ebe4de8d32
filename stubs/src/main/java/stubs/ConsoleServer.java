/*
 * Stand-in for a Bukkit server: a console that loads plug-in jars, lets one online player
 * right-click blocks and runs commands. Not a game server: no world, no network.
 */
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Beacon;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Dispenser;
import org.bukkit.block.Dropper;
import org.bukkit.block.Furnace;
import org.bukkit.block.ShulkerBox;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer implements PluginManager, PluginLoader {
	private final File root;
	private final PrintStream out;
	private final List<Plugin> plugins = new ArrayList<>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();
	private final Set<String> permissions = new HashSet<>();
	private boolean op;

	private final CommandSender console = this::print;
	private final Player player = new Player() {
		public void sendMessage(String message) {
			print(message);
		}

		public boolean hasPermission(String name) {
			return permissions.contains(name);
		}

		public boolean isOp() {
			return op;
		}
	};
	private final Handler logs = new Handler() {
		public void publish(LogRecord record) {
			out.println(record.getLevel() + ": " + record.getMessage());
		}

		public void flush() {
		}

		public void close() {
		}
	};

	/** Plug-ins keep their data in plugins/NAME/ under root, and all that is said goes to out. */
	public ConsoleServer(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		Bukkit.setPluginManager(this);
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File("."), System.out);
		for (String jar : args) {
			server.load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.handle(line);
		}
		server.stop();
	}

	/** Reads plugin.yml from the jar (or classes folder), makes its main class and enables it. */
	public void load(File jar) throws Exception {
		URLClassLoader classes = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = classes.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) classes.loadClass(description.getMain()).getConstructor().newInstance();
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(logs);
		plugin.init(this, description, new File(root, "plugins/" + description.getName()), logger);
		plugins.add(plugin);
		enablePlugin(plugin);
	}

	public void stop() {
		plugins.forEach(this::disablePlugin);
	}

	/** One console line: op, deop, perm NODE, click MATERIAL, /COMMAND ARGS (the player's) or COMMAND ARGS. */
	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "":
				break;
			case "op":
			case "deop":
				op = words[0].equals("op");
				break;
			case "perm":
				permissions.add(words[1]);
				break;
			case "click":
				click(Material.valueOf(words[1]));
				break;
			default:
				boolean byPlayer = words[0].startsWith("/");
				command(byPlayer ? player : console, words[0].substring(byPlayer ? 1 : 0), Arrays.copyOfRange(words, 1, words.length));
			}
		} catch (Exception e) {
			out.println("Error: " + e);
		}
	}

	private void click(Material material) throws Exception {
		Block block = material == Material.AIR ? null : new Block() {
			public Material getType() {
				return material;
			}

			public BlockState getState() {
				return state(material);
			}
		};
		PlayerInteractEvent event = new PlayerInteractEvent(player, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, block);
		callEvent(event);
		out.println(material + ": " + (event.isCancelled() ? "cancelled" : "not cancelled"));
	}

	private static BlockState state(Material material) {
		switch (material) {
		case BEACON:
			return new Beacon() {};
		case DISPENSER:
			return new Dispenser() {};
		case DROPPER:
			return new Dropper() {};
		case FURNACE:
			return new Furnace() {};
		case PURPLE_SHULKER_BOX:
			return new ShulkerBox() {};
		default:
			return new BlockState() {};
		}
	}

	private void command(CommandSender sender, String name, String[] args) {
		for (Plugin plugin : plugins) {
			if (plugin.getDescription().getCommands().containsKey(name)) {
				plugin.onCommand(sender, new Command(name), name, args);
				return;
			}
		}
		print("Unknown command.");
	}

	private void print(String message) {
		out.println(message.replaceAll("\u00a7.", ""));
	}

	/**
	 * Bukkit's callEvent takes only Event subclasses, orders handlers by priority and logs a
	 * handler's exception instead of passing it on; here listeners run in registration order and
	 * an exception reaches handle, which prints it.
	 */
	public void callEvent(Object event) throws Exception {
		for (Listener listener : new ArrayList<>(listeners.keySet())) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	/**
	 * Bukkit refuses listeners of a plug-in that is not enabled; this stores any pair, and a
	 * listener registered again keeps one entry.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	/**
	 * Bukkit's loader skips a plug-in that is already enabled and tracks its enabled state; this
	 * calls onEnable each time.
	 */
	public void enablePlugin(Plugin plugin) {
		plugin.onEnable();
	}

	/**
	 * Here onDisable runs even for a plug-in never enabled or already disabled, unlike Bukkit,
	 * which checks first.
	 */
	public void disablePlugin(Plugin plugin) {
		plugin.onDisable();
		listeners.values().removeIf(plugin::equals);
	}
}
