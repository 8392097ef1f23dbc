/*
 * A plain stand-in of the server program that loads a Bukkit plugin, written for this project: it
 * loads the plugin that plugin.yml names and reads console lines; it is no Minecraft server.
 */
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {

	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<>();
	private final ConsoleCommandSender console = message -> System.out.println(message);
	private final JavaPlugin plugin;

	/** Loads and enables the plugin that plugin.yml on the classpath names. */
	public StandInServer() throws ReflectiveOperationException {
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/** Reads console lines until stop or the end of input, then disables the plugin. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.run(line);
		}
		server.plugin.onDisable();
	}

	/** Carries out one console line; a failure is reported and the server goes on. */
	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].startsWith("/")) {
				dispatch(console, words);
			} else if (words[0].equals("join")) {
				// Each player who joins is an op unless the third word is guest, and always starts
				// at 0 46 0; a real server takes op status from its own ops list.
				players.put(key(words[1]), new Player(words[1], words.length < 3 || !words[2].equals("guest"), new Location(world, 0, 46, 0)));
				System.out.println(words[1] + " joined the game");
			} else if (words[0].equals("quit")) {
				pluginManager.callEvent(new PlayerQuitEvent(online(words[1])));
				players.remove(key(words[1]));
				System.out.println(words[1] + " left the game");
			} else if (words[0].equals("tick")) {
				for (int i = Integer.parseInt(words[1]); i > 0; i--) {
					scheduler.tick();
				}
			} else if (words[0].equals("move")) {
				// Moving a player here fires no event, while a Bukkit server fires a
				// PlayerMoveEvent for it.
				online(words[1]).walkTo(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			} else if (words[0].equals("where")) {
				Location location = online(words[1]).getLocation();
				System.out.println(words[1] + " is in " + location.getWorld().getName() + " at "
						+ number(location.getX()) + " " + number(location.getY()) + " " + number(location.getZ()));
			} else if (words[0].equals("sign")) {
				Block block = blockAt(words);
				block.setType(Material.SIGN_POST);
				String[] lines = {"", "", "", ""};
				String[] written = line.trim().split("\\s+", 6)[5].split("\\|", -1);
				System.arraycopy(written, 0, lines, 0, Math.min(written.length, 4));
				SignChangeEvent event = new SignChangeEvent(online(words[1]), lines);
				pluginManager.callEvent(event);
				for (int i = 0; i < 4; i++) {
					((Sign) block.getState()).setLine(i, event.getLine(i));
				}
			} else if (words[0].equals("click")) {
				pluginManager.callEvent(new PlayerInteractEvent(online(words[1]), Action.RIGHT_CLICK_BLOCK, blockAt(words)));
			} else if (words.length > 1 && words[1].startsWith("/")) {
				dispatch(online(words[0]), Arrays.copyOfRange(words, 1, words.length));
			} else if (!words[0].isEmpty()) {
				System.out.println("Unknown console line: " + line);
			}
		} catch (RuntimeException e) {
			System.out.println("[Server] " + line + " failed: " + e);
			e.printStackTrace();
		}
	}

	private void dispatch(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		PluginCommand command = plugin.getCommand(label.toLowerCase(Locale.ROOT));
		if (command == null) {
			sender.sendMessage("Unknown command: /" + label);
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private static String key(String name) {
		return name.toLowerCase(Locale.ROOT);
	}

	private Player online(String name) {
		Player player = getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private Block blockAt(String[] words) {
		return world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
	}

	private static String number(double value) {
		return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public Player getPlayer(String name) {
		// Only the full name, in any case, finds a player here, while Bukkit's getPlayer also
		// matches an online player by the start of the name.
		return players.get(key(name));
	}

	@Override
	public World getWorld(String name) {
		return world.getName().equals(key(name)) ? world : null;
	}
}
