/*
 * Bukkit plugin entry point for a group-based permission system. On enable, it first creates
 * plugins/T-Perms with bundled default YAML files where missing and loads them. It then builds
 * Group objects into GroupManager, picks a message bundle from the configured locale, and
 * registers the command and listeners. Last, it sets up every player already online: it injects a
 * TPermissible, resolves the player's group and extra permissions (moving name-keyed entries to
 * UUID keys), and sets the tab name. setupConfigs must run first, because the language step and
 * the player loop read the static configurations and groups it fills.
 */
package de.evsalio.tperms;

import de.evsalio.tperms.listener.ChatListener;
import de.evsalio.tperms.listener.JoinListener;
import de.evsalio.tpermsspigot.commands.TPermsCommand;
import de.evsalio.tpermsspigot.utils.TPermissible;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TPerms extends JavaPlugin
{

	public static String prefix = "§8[§bT-Perms§8] §f";
	public static File configF = new File("plugins/T-Perms/", "config.yml");
	public static FileConfiguration configC;

	public static File permissionsF = new File("plugins/T-Perms/", "permissions.yml");
	public static FileConfiguration permissionsC;

	public static Locale currentLocale;
	public static ResourceBundle messages;
	
	public void onEnable()
	{

		Bukkit.getConsoleSender().sendMessage(prefix + "§aPlugin enabled.");
		setupConfigs();
		setupLanguage();
		registerCommands();
		registerListener();

		// Only players online at the moment of enabling are handled here.
		if (!Bukkit.getOnlinePlayers().isEmpty())
		{
			for (Player p : Bukkit.getOnlinePlayers())
			{
				// Get the groups for the players (of there is any)
				String n = p.getName().toLowerCase();
				UUID uuid = p.getUniqueId();
				String groupId = "";
				ArrayList<String> permissions = new ArrayList<>();

				TPermissible.injectPlayer(p, new TPermissible(p));

				// The UUID key is checked first, and the lowercased name key is a fallback; a name
				// entry is rewritten under the UUID, its old key is cleared by setting null, and
				// the file is saved.
				if (permissionsC.contains("permissions.users." + uuid.toString()))
				{
					groupId = permissionsC.getString("permissions.users." + uuid.toString() + ".group");

					if (permissionsC.contains("permissions.users." + uuid.toString() + ".permissions"))
						permissions = (ArrayList<String>) permissionsC
								.getStringList("permissions.users." + uuid.toString() + ".permissions");
				}
				else if (permissionsC.contains("permissions.users." + n))
				{
					groupId = permissionsC.getString("permissions.users." + n + ".group");

					if (permissionsC.contains("permissions.users." + n + ".permissions"))
						permissions = (ArrayList<String>) permissionsC
								.getStringList("permissions.users." + n + ".permissions");

					// Change player name to UUID
					permissionsC.set("permissions.users." + uuid.toString() + ".group", groupId);
					permissionsC.set("permissions.users." + uuid.toString() + ".permissions", permissions);
					permissionsC.set("permissions.users." + n, null);
					saveConfiguration(permissionsC, permissionsF);

				}
				else
				{
					// Set the player to default group
					groupId = permissionsC.getString("permissions.groups.default");
					permissionsC.set("permissions.users." + uuid.toString() + ".group", groupId);
					permissionsC.set("permissions.users." + uuid.toString() + ".permissions", permissions);
					saveConfiguration(permissionsC, permissionsF);
				}

				GroupManager.addUser(p.getName(), p.getUniqueId(), GroupManager.getGroupById(groupId), permissions);

				// Update player tab nametag after add to usermanager
				Group group = GroupManager.getUserGroup(p.getUniqueId());
				// The tab name is the group's tab prefix (with color codes already translated)
				// followed by the player name.
				p.setPlayerListName(group.getTabPrefix() + p.getName());
			}
		}
	}

	public void onDisable()
	{

		Bukkit.getConsoleSender().sendMessage(prefix + "§cPlugin disabled.");
		
	}

	public void registerCommands()
	{
		getCommand("tperms").setExecutor(new TPermsCommand());
	}

	public void registerListener()
	{

		new JoinListener(this);
		new ChatListener(this);
		
	}

	public void setupConfigs()
	{
		// Bundled defaults are copied only when the file is absent, so edited files are never
		// overwritten.
		if (!(configF.exists()))
		{
			configF.getParentFile().mkdirs();
			copy(getResource("config.yml"), configF);
		}

		if (!(permissionsF.exists()))
		{
			permissionsF.getParentFile().mkdirs();
			copy(getResource("permissions.yml"), permissionsF);
		}

		configC = YamlConfiguration.loadConfiguration(configF);
		permissionsC = YamlConfiguration.loadConfiguration(permissionsF);

		try
		{
			// loadConfiguration does not throw on a broken file, so this explicit load is what
			// makes parse and read errors visible.
			configC.load(configF);
			permissionsC.load(permissionsF);
		}
		catch (IOException | InvalidConfigurationException io)
		{
			// Going on with an empty configuration would save it over the file.
			throw new IllegalStateException(io);
		}

		// Get all groups from the permission file and create a group object with
		// the values.
		for (String groupId : permissionsC.getStringList("permissions.grouplist"))
		{
			// Each id in permissions.grouplist becomes a Group, and its permissions, tab prefix,
			// chat prefix and parent are set only when present; prefixes turn '&' codes into color
			// codes, so "&c" becomes red.
			Group group = new Group(groupId);

			if (permissionsC.contains("permissions.groups." + groupId + ".permissions"))
				group.setPermissions(
						(ArrayList<String>) permissionsC.getStringList("permissions.groups." + groupId + ".permissions"));

			if (permissionsC.contains("permissions.groups." + groupId + ".tabprefix"))
				group.setTabPrefix(ChatColor.translateAlternateColorCodes('&',
						permissionsC.getString("permissions.groups." + groupId + ".tabprefix")));

			if (permissionsC.contains("permissions.groups." + groupId + ".chatprefix"))
				group.setChatPrefix(ChatColor.translateAlternateColorCodes('&',
						permissionsC.getString("permissions.groups." + groupId + ".chatprefix")));
			
			if (permissionsC.contains("permissions.groups." + groupId + ".parent"))
				group.setParent(permissionsC.getString("permissions.groups." + groupId + ".parent"));

			// A duplicate id in the list replaces the earlier Group with the one built last.
			GroupManager.groups.put(groupId, group);
		}

	}

	public void setupLanguage()
	{

		// The language value must have the form language_country, such as "de_DE", giving
		// Locale("de", "DE"); a value without '_' makes the index 1 lookup throw.
		String language = configC.getString("language").split("_")[0];
		String country = configC.getString("language").split("_")[1];

		currentLocale = new Locale(language, country);
		messages = ResourceBundle.getBundle("lang", currentLocale);
		
	}

	/**
	 * Save errors are printed and not rethrown, so callers carry on with the in-memory changes
	 * even if the file was not written.
	 */
	public static void saveConfiguration(FileConfiguration config, File file)
	{
		config.options().copyDefaults();

		try
		{
			config.save(file);
		}
		catch (IOException io)
		{
			io.printStackTrace();
		}
	}

	public static void copy(InputStream in, File f)
	{
		try
		{
			OutputStream out = new FileOutputStream(f);
			byte buf[] = new byte[1024];
			int len;
			// Copies in 1024-byte chunks until read returns no more bytes, then closes both
			// streams; any exception is only printed.
			while ((len = in.read(buf)) > 0)
			{
				out.write(buf, 0, len);
			}
			out.close();
			in.close();

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
