/*
 * Deletes a group through PermissionManager, but only after confirming that the lowercased name
 * exists, and tells the sender the outcome.
 */
package de.evsalio.plugins.tperms.commands.permission;

import de.evsalio.plugins.tperms.Permissions;
import de.evsalio.plugins.tperms.utils.PermissionManager;

import org.bukkit.command.CommandSender;

public class RemoveGroup {
	
	public static void run(CommandSender sender, String groupname) {
		if(!PermissionManager.groupExists(groupname)) {
			sender.sendMessage(Permissions.prefix+"§4Group doesn't exists!");
			return ;
		}
		PermissionManager.removeGroup(groupname);
		
		sender.sendMessage(Permissions.prefix+"§aGroup removed!");
	}
}
