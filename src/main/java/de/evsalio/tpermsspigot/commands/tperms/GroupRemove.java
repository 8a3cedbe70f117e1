/*
 * Deletes a group from memory, from permissions.grouplist and from its permissions.groups section,
 * then saves the file once.
 */
package de.evsalio.tpermsspigot.commands.tperms;

import de.evsalio.tperms.ConfigurationManagerSpigot;
import de.evsalio.tperms.GroupManager;

import java.util.List;

import org.bukkit.command.CommandSender;

public class GroupRemove {

	public static void run(CommandSender sender, String groupId) {
		if (!GroupManager.groupExists(groupId)) {
			sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_group_doesnt_exists"));
			return;
		}
		GroupManager.removeGroup(groupId);
		List<String> groupList = ConfigurationManagerSpigot.permissionsSpigotC.getStringList("permissions.grouplist");
		// List.remove(Object) drops the first equal entry and does nothing if the id is not
		// listed.
		groupList.remove(groupId);
		ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.grouplist", groupList);
		// Null deletes the whole permissions.groups.<id> section, including its prefixes, parent
		// and permissions.
		ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.groups." + groupId, null);
		ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC, ConfigurationManagerSpigot.permissionsF);
		sender.sendMessage(ConfigurationManagerSpigot.prefix + "§a" + ConfigurationManagerSpigot.messages.getString("command_information_group_remove_successful"));
	}
}
