/*
 * Assigns a player name to an existing group and, if that player is online, applies the group's
 * permissions at once.
 */
package de.evsalio.plugins.tperms.commands.permission;

import de.evsalio.plugins.tperms.Permissions;
import de.evsalio.plugins.tperms.utils.PermissionManager;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetGroup {
	
	public static void run(CommandSender sender, String player, String group) {
		if(!PermissionManager.groupExists(group)) {
			sender.sendMessage(Permissions.prefix+"§4Group doesn't exists!");
			return;
		}
		PermissionManager.setGroup(player, group);
		// Bukkit.getPlayer gives null for a player who is not online. Such a player gets only the
		// setGroup entry here.
		Player p = Bukkit.getPlayer(player);
		if(p != null) {
			PermissionManager.givePermissions(p);
		}
		sender.sendMessage(Permissions.prefix+"§aPlayer added to group!");
	}
}
