/*
 * Shows a group's prefix to the sender. It first turns & colour codes into section-sign codes, so
 * the default &8[&4Admin&8] appears coloured and not as raw text.
 */
package de.evsalio.plugins.tperms.commands.permission;

import de.evsalio.plugins.tperms.Permissions;
import de.evsalio.plugins.tperms.utils.PermissionManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;

public class GetPrefix {
	
	public static void run(CommandSender sender, String group) {
		if(!PermissionManager.groupExists(group)) {
			sender.sendMessage(Permissions.prefix+"§4Group doesn't exists!");
			return;
		}
		String prefix = PermissionManager.getPrefix(group);
		sender.sendMessage(Permissions.prefix+"§aGroup prefix is: §f"+ChatColor.translateAlternateColorCodes('&', prefix));
	}
}
