/*
 * Shows a group's chat prefix from memory after a white §f code. The held prefix is already
 * translated, so "&5[G]" shows as "§f§5[G]", and a removed prefix shows nothing.
 */
package de.evsalio.tpermsspigot.commands.tperms;

import de.evsalio.tperms.ConfigurationManagerSpigot;
import de.evsalio.tperms.GroupManager;

import org.bukkit.command.CommandSender;

public class GroupPrefixGet {

	public static void run(CommandSender sender, String groupId) {
		if (!GroupManager.groupExists(groupId)) {
			sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_group_doesnt_exists"));
			return;
		}
		sender.sendMessage(ConfigurationManagerSpigot.prefix + "§a" + ConfigurationManagerSpigot.messages.getString("command_information_group_prefix_get") + "§f" + GroupManager.getGroupById(groupId).getChatPrefix());
	}
}
