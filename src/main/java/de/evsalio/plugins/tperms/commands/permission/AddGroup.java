/*
 * Creates a group through PermissionManager only after checking that the lowercased name is not
 * taken yet, so an existing group is never added twice.
 */
package de.evsalio.plugins.tperms.commands.permission;

import de.evsalio.plugins.tperms.Permissions;
import de.evsalio.plugins.tperms.utils.PermissionManager;

import org.bukkit.command.CommandSender;

public class AddGroup {
	
	public static void run(CommandSender sender, String groupname) {
		if(PermissionManager.groupExists(groupname)) {
			sender.sendMessage(Permissions.prefix+"§4Group already exists!");
			return ;
		}
		PermissionManager.addGroup(groupname);
		sender.sendMessage(Permissions.prefix+"§aGroup created!");
	}
}
