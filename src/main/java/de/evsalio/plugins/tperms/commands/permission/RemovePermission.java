/*
 * Removes a permission from a group in two guarded steps: an unknown group is reported first, then
 * a permission the group does not hold. Only a listed permission reaches removePermission.
 */
package de.evsalio.plugins.tperms.commands.permission;

import de.evsalio.plugins.tperms.Permissions;
import de.evsalio.plugins.tperms.utils.PermissionManager;

import org.bukkit.command.CommandSender;

public class RemovePermission {
	
	public static void run(CommandSender sender, String group, String permission) {
		if(!PermissionManager.groupExists(group)) {
			sender.sendMessage(Permissions.prefix+"§4Group doesn't exists!");
			return;
		}
		if(!PermissionManager.getPermissions(group).contains(permission)) {
			sender.sendMessage(Permissions.prefix+"§4Group doesn't have this Permission!");
			return;
		}
		PermissionManager.removePermission(group, permission);
		sender.sendMessage(Permissions.prefix+"§aPermission removed from group!");
	}
}
