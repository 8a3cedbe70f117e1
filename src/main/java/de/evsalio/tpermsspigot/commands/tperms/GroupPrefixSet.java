/*
 * Sets a group's chat prefix, which chat uses at once and which permissions.yml keeps across
 * restarts. The tab prefix is not touched.
 */
package de.evsalio.tpermsspigot.commands.tperms;

import de.evsalio.tperms.ConfigurationManagerSpigot;
import de.evsalio.tperms.GroupManager;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class GroupPrefixSet {

	/**
	 * The chat prefix is stored with its '&' codes and held in memory translated, as the start loads it.
	 */
	public static void run(CommandSender sender, String groupId, String prefix) {
		if (!GroupManager.groupExists(groupId)) {
			sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_group_doesnt_exists"));
			return;
		}
		// translateAlternateColorCodes turns '&' before a colour code into '§', so "&5[G]" is held
		// as "§5[G]" while "&5[G]" goes to the file.
		GroupManager.getGroupById(groupId).setChatPrefix(ChatColor.translateAlternateColorCodes('&', prefix));
		ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.groups." + groupId + ".chatprefix", prefix);
		ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC, ConfigurationManagerSpigot.permissionsF);
		sender.sendMessage(ConfigurationManagerSpigot.prefix + "§a" + ConfigurationManagerSpigot.messages.getString("command_information_group_prefix_set_successful"));
	}
}
