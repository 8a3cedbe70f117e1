/*
 * Clears a group's parent both in the loaded group and in permissions.yml, so inherited
 * permissions stop at once and after a restart.
 */
package de.evsalio.tpermsspigot.commands.tperms;

import de.evsalio.tperms.ConfigurationManagerSpigot;
import de.evsalio.tperms.GroupManager;

import org.bukkit.command.CommandSender;

public class GroupParentRemove {

	public static void run(CommandSender sender, String groupId) {
		if (!GroupManager.groupExists(groupId)) {
			sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_group_doesnt_exists"));
			return;
		}
		GroupManager.getGroupById(groupId).setParent(null);
		// Setting the key to null deletes it from the YAML, so the next start finds no parent key
		// at all.
		ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.groups." + groupId + ".parent", null);
		ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC, ConfigurationManagerSpigot.permissionsF);
		sender.sendMessage(ConfigurationManagerSpigot.prefix + "§a" + ConfigurationManagerSpigot.messages.getString("command_information_group_parent_remove_successful"));
	}
}
