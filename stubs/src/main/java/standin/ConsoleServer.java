// Stand-in server host: loads ./plugins/*.jar and drives them from console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server {
	private final CommandSender console = new ConsoleSender();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, ConsolePlayer> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<URLClassLoader> loaders = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		ConsoleServer server = new ConsoleServer();
		Bukkit.setServer(server);
		try {
			server.loadPlugins();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				server.handle(line.trim());
			} catch (Throwable t) {
				t.printStackTrace();
			}
			System.out.flush();
		}
		server.disablePlugins();
		System.exit(0);
	}

	private void handle(String line) throws Exception {
		if (line.isEmpty())
			return;
		String[] w = line.split("\\s+", 3);
		if (w[0].equals("join")) {
			ConsolePlayer p = new ConsolePlayer(w[1], UUID.nameUUIDFromBytes(("OfflinePlayer:" + w[1]).getBytes(StandardCharsets.UTF_8)));
			players.put(w[1].toLowerCase(Locale.ROOT), p);
			pluginManager.callEvent(new PlayerJoinEvent(p));
		} else if (w[0].equals("chat")) {
			Player p = online(w[1]);
			if (p != null) {
				AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, w[2]);
				// Fired on the console thread; a real server fires chat events asynchronously.
				pluginManager.callEvent(e);
				System.out.println(String.format(e.getFormat(), p.getDisplayName(), e.getMessage()));
			}
		} else if (w[0].equals("as")) {
			Player p = online(w[1]);
			if (p != null)
				run(p, w[2]);
		} else if (w[0].equals("perm")) {
			Player p = online(w[1]);
			if (p != null)
				System.out.println(p.hasPermission(w[2]));
		} else if (w[0].equals("list")) {
			for (ConsolePlayer p : players.values())
				System.out.println(p.getPlayerListName());
		} else if (w[0].equals("reload")) {
			disablePlugins();
			pluginManager.clear();
			commands.clear();
			for (URLClassLoader loader : loaders)
				loader.close();
			loaders.clear();
			loadPlugins();
		} else {
			run(console, line);
		}
	}

	private Player online(String name) {
		Player p = getPlayer(name);
		if (p == null)
			System.out.println("No such player: " + name);
		return p;
	}

	private void run(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		PluginCommand command = getPluginCommand(words[0]);
		// Reported on standard output, not to the sender as Bukkit does.
		if (command == null)
			System.out.println("Unknown command: " + words[0]);
		else
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private void loadPlugins() throws Exception {
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null)
			return;
		// Plugins load and enable in file-name order, without Bukkit's depend and softdepend
		// ordering.
		Arrays.sort(jars);
		for (File jar : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, ConsoleServer.class.getClassLoader());
			loaders.add(loader);
			URLConnection c = loader.findResource("plugin.yml").openConnection();
			c.setUseCaches(false);
			Map<String, Object> description;
			try (InputStream in = c.getInputStream()) {
				description = new Yaml().load(in);
			}
			Object names = description.get("commands");
			if (names instanceof Map)
				for (Object name : ((Map<?, ?>) names).keySet())
					commands.put(name.toString().toLowerCase(Locale.ROOT), new PluginCommand());
			plugins.add((JavaPlugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance());
		}
		for (JavaPlugin plugin : plugins)
			plugin.onEnable();
	}

	private void disablePlugins() {
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
		plugins.clear();
	}

	@Override
	public CommandSender getConsoleSender() {
		return console;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		// A live view of the map; Bukkit returns an unmodifiable collection.
		return players.values();
	}

	@Override
	public Player getPlayer(String name) {
		// Exact names only, ignoring case; Bukkit's getPlayer also matches a name's start.
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		// No aliases or plugin-prefixed names are registered, unlike Bukkit.
		return commands.get(name.toLowerCase(Locale.ROOT));
	}
}
