/*
 * Prints the command reference. It is shown for a bare /tperms and for any input onCommand cannot
 * match.
 */
package de.evsalio.plugins.tperms.commands.permission;

import de.evsalio.plugins.tperms.Permissions;

import org.bukkit.command.CommandSender;

public class Help {
	
	public static void run(CommandSender sender) {
		// Only the header and footer carry the plugin prefix; each entry in between starts with
		// its own colour code.
		sender.sendMessage(Permissions.prefix+"§5=== §bT-Perms - Commands §5===");
		// The entries cover every route of onCommand, in the same order as the group and player
		// usage lists there. Adding a route means updating this list and those usage lists too.
		sender.sendMessage("§7/tperms §5- §aList of T-Perms Commands");
		sender.sendMessage("§7/tperms group list §5- §aList of Permission Groups");
		sender.sendMessage("§7/tperms group add <group> §5- §aAdd a group");
		sender.sendMessage("§7/tperms group remove <group> §5- §aRemove a group");
		sender.sendMessage("§7/tperms group prefix set <group> <prefix> §5- §aSet the group prefix");
		sender.sendMessage("§7/tperms group prefix get <group> §5- §aGet the group prefix");
		sender.sendMessage("§7/tperms group permissions add <group> <permission> §5- §aAdd a permission to a group");
		sender.sendMessage("§7/tperms group permissions remove <group> <permission> §5- §aRemove a permission from a group");
		sender.sendMessage("§7/tperms player group set <player> <group> §5- §aAdd a player to a group");
		sender.sendMessage("§7/tperms player info <player> §5- §aGet a group info about a player");
		sender.sendMessage(Permissions.prefix+"§5=== §bT-Perms - Commands §5===");
	}
}
