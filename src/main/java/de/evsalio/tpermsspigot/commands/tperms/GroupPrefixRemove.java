/*
 * Removes a group's chat prefix in memory and in permissions.yml, leaving its tab prefix and other
 * keys as they are.
 */
package de.evsalio.tpermsspigot.commands.tperms;

import de.evsalio.tperms.ConfigurationManagerSpigot;
import de.evsalio.tperms.GroupManager;

import org.bukkit.command.CommandSender;

public class GroupPrefixRemove {

	public static void run(CommandSender sender, String groupId) {
		if (!GroupManager.groupExists(groupId)) {
			sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_group_doesnt_exists"));
			return;
		}
		// Memory holds an empty string rather than null, so chat and a later get simply print no
		// prefix.
		GroupManager.getGroupById(groupId).setChatPrefix("");
		// Null deletes only the chatprefix key from this group's section.
		ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.groups." + groupId + ".chatprefix", null);
		ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC, ConfigurationManagerSpigot.permissionsF);
		sender.sendMessage(ConfigurationManagerSpigot.prefix + "§a" + ConfigurationManagerSpigot.messages.getString("command_information_group_prefix_remove_successful"));
	}
}
