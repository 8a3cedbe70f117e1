/*
 * Reports a group's parent from memory, or the missing-group error for an unknown id.
 */
package de.evsalio.tpermsspigot.commands.tperms;

import de.evsalio.tperms.ConfigurationManagerSpigot;
import de.evsalio.tperms.GroupManager;

import org.bukkit.command.CommandSender;

public class GroupParentGet {

	/**
	 * Group.getParent gives "none" where the group has no parent.
	 */
	public static void run(CommandSender sender, String groupId) {
		if (!GroupManager.groupExists(groupId)) {
			sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_group_doesnt_exists"));
			return;
		}
		// The parent follows a grey §7 code; once guest's parent is admin this prints "Parent
		// group: §7admin".
		sender.sendMessage(ConfigurationManagerSpigot.prefix + "§a" + ConfigurationManagerSpigot.messages.getString("command_information_group_parent_get") + "§7" + GroupManager.getGroupById(groupId).getParent());
	}
}
