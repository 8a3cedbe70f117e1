/*
 * Reports the group of a lowercased player name. hasGroup is checked first, so getGroup is only
 * called for a name that has a group.
 */
package de.evsalio.plugins.tperms.commands.permission;

import de.evsalio.plugins.tperms.Permissions;
import de.evsalio.plugins.tperms.utils.PermissionManager;

import org.bukkit.command.CommandSender;

public class PlayerInfo {
	
	public static void run(CommandSender sender, String player) {
		if(!PermissionManager.hasGroup(player)) {
			sender.sendMessage(Permissions.prefix+"§4Player has no group!");
			return;
		}
		String group = PermissionManager.getGroup(player);
		sender.sendMessage(Permissions.prefix+"§aGroup of §7"+player+"§a: §7"+group);
	}
}
