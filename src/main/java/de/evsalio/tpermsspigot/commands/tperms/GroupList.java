/*
 * Prints the localised heading and then one grey line per group id in GroupManager.groups, in that
 * map's key order. Nothing is read from the file.
 */
package de.evsalio.tpermsspigot.commands.tperms;

import de.evsalio.tperms.ConfigurationManagerSpigot;
import de.evsalio.tperms.GroupManager;

import org.bukkit.command.CommandSender;

public class GroupList {

	public static void run(CommandSender sender) {
		sender.sendMessage(ConfigurationManagerSpigot.prefix + "§a" + ConfigurationManagerSpigot.messages.getString("command_information_group_list"));
		for (String groupId : GroupManager.groups.keySet()) {
			sender.sendMessage("§7- " + groupId);
		}
	}
}
