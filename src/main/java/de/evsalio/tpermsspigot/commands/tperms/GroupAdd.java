/*
 * Handles the "group add" command. An id that already exists is refused. Otherwise the group is
 * registered in memory, its id is appended to permissions.grouplist, and the file is saved.
 * Replies come from the localised message set.
 */
package de.evsalio.tpermsspigot.commands.tperms;

import de.evsalio.tperms.ConfigurationManagerSpigot;
import de.evsalio.tperms.GroupManager;

import java.util.List;

import org.bukkit.command.CommandSender;

public class GroupAdd {

	/**
	 * Creates the group in memory and lists its id in permissions.grouplist, so it is loaded at
	 * the next start.
	 */
	public static void run(CommandSender sender, String groupId) {
		// Checking first means a refused id leaves both memory and permissions.yml untouched; the
		// tests expect "Mods" followed by "mods" to be refused the second time.
		if (GroupManager.groupExists(groupId)) {
			sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_group_already_exists"));
			return;
		}
		GroupManager.addGroup(groupId);
		// getStringList gives an empty list when the key is missing. The changed list is set back
		// under the same key before the save.
		List<String> groupList = ConfigurationManagerSpigot.permissionsSpigotC.getStringList("permissions.grouplist");
		groupList.add(groupId);
		ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.grouplist", groupList);
		ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC, ConfigurationManagerSpigot.permissionsF);
		sender.sendMessage(ConfigurationManagerSpigot.prefix + "§a" + ConfigurationManagerSpigot.messages.getString("command_information_group_add_successful"));
	}
}
