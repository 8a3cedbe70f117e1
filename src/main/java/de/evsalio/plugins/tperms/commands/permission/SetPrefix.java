/*
 * Stores a new prefix for an existing group. The prefix is passed on unchanged, with its & codes
 * kept, since GetPrefix translates them when showing it.
 */
package de.evsalio.plugins.tperms.commands.permission;

import de.evsalio.plugins.tperms.Permissions;
import de.evsalio.plugins.tperms.utils.PermissionManager;

import org.bukkit.command.CommandSender;

public class SetPrefix {
	
	public static void run(CommandSender sender, String group, String prefix) {
		if(!PermissionManager.groupExists(group)) {
			sender.sendMessage(Permissions.prefix+"§4Group doesn't exists!");
			return;
		}
		PermissionManager.setPrefix(group, prefix);
		sender.sendMessage(Permissions.prefix+"§aGroup prefix set!");
	}
}
