/*
 * Adds a permission to a group in two guarded steps: an unknown group is refused first, and then a
 * permission the group already lists.
 */
package de.evsalio.plugins.tperms.commands.permission;

import de.evsalio.plugins.tperms.Permissions;
import de.evsalio.plugins.tperms.utils.PermissionManager;

import org.bukkit.command.CommandSender;

public class AddPermission {
	
	public static void run(CommandSender sender, String group, String permission) {
		if(!PermissionManager.groupExists(group)) {
			sender.sendMessage(Permissions.prefix+"§4Group doesn't exists!");
			return;
		}
		// This check keeps the group's list free of duplicates; both arguments arrive lowercased.
		if(PermissionManager.getPermissions(group).contains(permission)) {
			sender.sendMessage(Permissions.prefix+"§4Group already have this Permission!");
			return;
		}
		PermissionManager.addPermission(group, permission);
		sender.sendMessage(Permissions.prefix+"§aPermission added to group!");
		
	}
	
}
