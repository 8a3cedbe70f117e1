/*
 * Handles adding a node to a group's own list. An unknown group or a node already listed is
 * refused with a localised error; otherwise the node is added and success is reported.
 */
package de.evsalio.tpermsspigot.commands.tperms;

import de.evsalio.tperms.ConfigurationManagerSpigot;
import de.evsalio.tperms.Group;
import de.evsalio.tperms.GroupManager;

import org.bukkit.command.CommandSender;

public class GroupPermissionAdd {

	/**
	 * Group.addPermission saves the group's list to permissions.yml.
	 */
	public static void run(CommandSender sender, String groupId, String permission) {
		if (!GroupManager.groupExists(groupId)) {
			sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_group_doesnt_exists"));
			return;
		}
		Group group = GroupManager.getGroupById(groupId);
		// List contains is an exact, case-sensitive match, so "fly.use" and "fly.Use" count as
		// different nodes.
		if (group.getPermissions().contains(permission)) {
			sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_group_permission_already_exists"));
			return;
		}
		group.addPermission(permission);
		sender.sendMessage(ConfigurationManagerSpigot.prefix + "§a" + ConfigurationManagerSpigot.messages.getString("command_information_group_permission_add_successful"));
	}
}
