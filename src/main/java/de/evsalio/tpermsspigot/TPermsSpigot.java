/*
 * Plugin entry point on Spigot. onEnable loads the configurations, then the language, then
 * registers the command and listeners. It then sets up each player already online the way a join
 * would: it injects the custom permissible and reads their entry from permissions.yml by UUID. If
 * there is none, it falls back to a lowercase-name entry and moves it to the UUID, or else creates
 * a default entry. Finally it registers the user in GroupManager and sets their tab-list name. The
 * player loop depends on the groups that setupConfigs has already put into GroupManager.
 */
package de.evsalio.tpermsspigot;

import de.evsalio.tperms.ConfigurationManagerSpigot;
import de.evsalio.tperms.Group;
import de.evsalio.tperms.GroupManager;
import de.evsalio.tpermsspigot.commands.TPermsCommand;
import de.evsalio.tpermsspigot.listener.ChatListener;
import de.evsalio.tpermsspigot.listener.JoinListener;
import de.evsalio.tpermsspigot.utils.TPermissible;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TPermsSpigot extends JavaPlugin {	
	
	public void onEnable() {
		// Safe to send before loading, since prefix is a static value that needs no configuration.
		Bukkit.getConsoleSender().sendMessage(ConfigurationManagerSpigot.prefix + "§aPlugin enabled.");
		
		// loading configurations
		ConfigurationManagerSpigot.setupConfigs(this);
		
		// loading language 
		ConfigurationManagerSpigot.setupLanguage();
		
		// loading commands
		registerCommands();
		
		// loading listener
		registerListener();

		if (Bukkit.getOnlinePlayers().isEmpty()) {
			// no players online
			
		} else {
			for (Player p : Bukkit.getOnlinePlayers()) {
				
				// Lowercased so it matches entries stored under the player's lowercase name.
				String name 		= p.getName().toLowerCase();
				UUID uuid 			= p.getUniqueId();
				String groupId 		= "";
				ArrayList<String> permissions = new ArrayList<String>();

				// Injected before the lookups, so the player's permission checks go through
				// TPermissible for the rest of setup.
				TPermissible.injectPlayer(p, new TPermissible(p));
				
				// A UUID entry wins over a name entry, so a player already moved to a UUID is
				// never moved again.
				if (ConfigurationManagerSpigot.permissionsSpigotC.contains("permissions.users." + uuid.toString())) {
					// player exists in the user lists
					
					groupId = ConfigurationManagerSpigot.permissionsSpigotC.getString("permissions.users." + uuid.toString() + ".group");
					
					// Without a stored list the player keeps the empty list created above.
					if (ConfigurationManagerSpigot.permissionsSpigotC.contains("permissions.users." + uuid.toString() + ".permissions")) {
						permissions = (ArrayList<String>) ConfigurationManagerSpigot.permissionsSpigotC.getStringList("permissions.users." + uuid.toString() + ".permissions");
					}
				} else if (ConfigurationManagerSpigot.permissionsSpigotC.contains("permissions.users." + name)) {
					/* 
					 * player exists in the user list with his playername
					 * renaming the player from his playername into his uuid
					 */
					
					groupId = ConfigurationManagerSpigot.permissionsSpigotC.getString("permissions.users." + name + ".group");
					
					if (ConfigurationManagerSpigot.permissionsSpigotC.contains("permissions.users." + name + ".permissions")) {
						permissions = (ArrayList<String>) ConfigurationManagerSpigot.permissionsSpigotC.getStringList("permissions.users." + name + ".permissions");
					}
					
					// Copies group and nodes to the UUID key and clears the name key by setting it
					// to null. It then saves at once, so the move survives a crash.
					ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.users." + uuid.toString() + ".group", groupId);
					ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.users." + uuid.toString() + ".permissions", permissions);
					ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.users." + name, null);
					ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC, ConfigurationManagerSpigot.permissionsF);
				} else {
					// player does not exist in the user list, setting user to default
					
					// setting groupId to default
					groupId = ConfigurationManagerSpigot.permissionsSpigotC.getString("permissions.groups.default");
					
					// The group id is the value stored at permissions.groups.default; the new
					// entry starts with no personal nodes.
					ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.users." + uuid.toString() + ".group", groupId);
					ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.users." + uuid.toString() + ".permissions", permissions);
					ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC, ConfigurationManagerSpigot.permissionsF);
				}
				
				// setting up user object
				GroupManager.addUser(p.getName(), p.getUniqueId(), GroupManager.getGroupById(groupId), permissions);
				// Read back from GroupManager so the tab prefix comes from the group the user was
				// actually registered with.
				Group group = GroupManager.getUserGroup(p.getUniqueId());
			
				// setting up playerlist prefix
				p.setPlayerListName(group.getTabPrefix() + p.getName());
			}
		}
	}
	
	/**
	 * Nothing is written here; permission changes are saved to disk when they are made.
	 */
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ConfigurationManagerSpigot.prefix + "§cPlugin disabled.");
		
	}
	
	/**
	 * getCommand returns the command declared in plugin.yml; a missing declaration gives null and
	 * this line fails.
	 */
	public void registerCommands() {
		// tperms command
		getCommand("tperms").setExecutor(new TPermsCommand());
	}
	
	/**
	 * Only constructs each listener with the plugin; the instances are not kept here.
	 */
	public void registerListener() {
		// join listener
		new JoinListener(this);
		
		// chat listener
		new ChatListener(this);
	}
	
}
