/*
 * Lists every group name from PermissionManager between a header and a footer. When there are no
 * groups, it sends a single error line.
 */
package de.evsalio.plugins.tperms.commands.permission;

import de.evsalio.plugins.tperms.Permissions;
import de.evsalio.plugins.tperms.utils.PermissionManager;

import org.bukkit.command.CommandSender;

public class ListGroup {
	
	public static void run(CommandSender sender) {
		// getGroups is called again for the loop, so the empty check and the listing each read the
		// groups separately.
		if(PermissionManager.getGroups().isEmpty()) {
			sender.sendMessage(Permissions.prefix+"§4No groups found!");
			return;
		}
		sender.sendMessage(Permissions.prefix+"§5=== §bT-Perms - Groups §5===");
		for(String g: PermissionManager.getGroups()) {
			sender.sendMessage("§aGroup §7"+g);
		}
		sender.sendMessage(Permissions.prefix+"§5=== §bT-Perms - Groups §5===");
	}
	
}
