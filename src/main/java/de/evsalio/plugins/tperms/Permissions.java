package de.evsalio.plugins.tperms;

import de.evsalio.plugins.tperms.commands.PermissionCommand;
import de.evsalio.plugins.tperms.listener.ChatListener;
import de.evsalio.plugins.tperms.listener.JoinListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin main class. It keeps the permissions file and its loaded config in static fields that the
 * commands share.
 */
public class Permissions extends JavaPlugin {
	
	public static String prefix = "§8[§bT-Perms§8] §f";
	
	/**
	 * The path is relative to the server's working directory, not to getDataFolder().
	 */
	public static File permsF = new File("plugins/T-Perms/", "permissions.yml");
	/**
	 * Loaded when the class is initialised, so before onEnable runs, and again by setupPermFile when
	 * the file exists. A missing file gives an empty config.
	 */
	public static FileConfiguration permsC = YamlConfiguration.loadConfiguration(permsF);
	
	private static Permissions instance;
	
	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(prefix+"§aPlugin enabled.");
		// Until this runs, getInstance returns null.
		instance=this;
		// Runs before listeners and commands are registered, so the defaults are in permsC before
		// any of them can read it.
		setupPermFile();
		registerListener();
		registerCommands();
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(prefix+"§aPlugin disabled.");
	}
	
	public void registerCommands() {
		getCommand("tperms").setExecutor(new PermissionCommand());
	}
	
	public void registerListener() {
		new JoinListener(this);
		new ChatListener(this);
	}
	
	/**
	 * Writes defaults only when the file is absent. An existing file is left as it is, even if it
	 * is empty; one that is no valid YAML stops the start.
	 */
	public static void setupPermFile() {
		if(!permsF.exists()) {
			permsC.set("groups.default","admin");
			permsC.set("groups.admin.color", "&4");
			permsC.set("groups.admin.prefix", "&8[&4Admin&8]");
			ArrayList<String> perms = new ArrayList<>();
			perms.add("*");
			permsC.set("groups.admin.permissions", perms);
			ArrayList<String> groups = new ArrayList<>();
			groups.add("admin");
			permsC.set("groups.list", groups);
			permsC.set("players.exampleowner.group", "admin");
			savePermFile();
		} else {
			try {
				permsC.load(permsF);
			} catch (IOException | InvalidConfigurationException e) {
				// Going on with an empty configuration would save it over the file.
				throw new IllegalStateException(e);
			}
		}
	}
	public static void savePermFile() {
		permsC.options().copyDefaults();
		try {
			permsC.save(permsF);
		} catch (IOException io) {
			// A failed save is only printed. The in-memory config keeps the change.
			io.printStackTrace();
		}
	}
	
	public static Permissions getInstance() {
		return instance;
	}
}
