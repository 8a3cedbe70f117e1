/*
 * Makes one existing group the parent of another, both in memory and in permissions.yml, so checks
 * inherit its permissions at once and after a restart.
 */
package de.evsalio.tpermsspigot.commands.tperms;

import de.evsalio.tperms.ConfigurationManagerSpigot;
import de.evsalio.tperms.GroupManager;

import org.bukkit.command.CommandSender;

public class GroupParentSet {

	public static void run(CommandSender sender, String groupId, String parent) {
		if (!GroupManager.groupExists(groupId)) {
			sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_group_doesnt_exists"));
			return;
		}
		// The group is checked before the parent. With "guest nosuch" the parent error shows; with
		// "nosuch guest" the missing-group error shows.
		if (!GroupManager.groupExists(parent)) {
			sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_parent_doesnt_exists"));
			return;
		}
		GroupManager.getGroupById(groupId).setParent(parent);
		// The parent id is stored exactly as passed, under permissions.groups.<id>.parent.
		ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.groups." + groupId + ".parent", parent);
		ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC, ConfigurationManagerSpigot.permissionsF);
		sender.sendMessage(ConfigurationManagerSpigot.prefix + "§a" + ConfigurationManagerSpigot.messages.getString("command_information_group_parent_set_successful"));
	}
}
