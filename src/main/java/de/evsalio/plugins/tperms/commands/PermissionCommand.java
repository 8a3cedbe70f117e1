/*
 * Handles the tperms command. It first checks the sender's permission, then picks a branch by the
 * number of arguments and by the words at fixed positions. Group, player and permission names are
 * lowercased before they reach the static run methods of the permission command classes. Input
 * that matches no pattern ends in the full help text or one of the two usage lists.
 */
package de.evsalio.plugins.tperms.commands;

import de.evsalio.plugins.tperms.Permissions;
import de.evsalio.plugins.tperms.commands.permission.AddGroup;
import de.evsalio.plugins.tperms.commands.permission.AddPermission;
import de.evsalio.plugins.tperms.commands.permission.GetPrefix;
import de.evsalio.plugins.tperms.commands.permission.Help;
import de.evsalio.plugins.tperms.commands.permission.ListGroup;
import de.evsalio.plugins.tperms.commands.permission.PlayerInfo;
import de.evsalio.plugins.tperms.commands.permission.RemoveGroup;
import de.evsalio.plugins.tperms.commands.permission.RemovePermission;
import de.evsalio.plugins.tperms.commands.permission.SetGroup;
import de.evsalio.plugins.tperms.commands.permission.SetPrefix;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PermissionCommand implements CommandExecutor{
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Checked before anything else, so a sender without tperms.commands.use does not even see
		// the help text.
		if(!sender.hasPermission("tperms.commands.use")) {
			sender.sendMessage(Permissions.prefix+"§4You do not have permission to do that.");
			return true;
		}
		
		// Each branch keys on an exact argument count; a count with no branch, such as 1 or 6 and
		// more, falls through to the help at the end.
		if(args.length == 0) {
			Help.run(sender);
			return true;
		} else if(args.length == 2) {
			// Only group list takes two words; a two-word command starting with any other word
			// matches nothing here and reaches the help.
			if(args[0].equalsIgnoreCase("group")) {
				if(args[1].equalsIgnoreCase("list")) {
					ListGroup.run(sender);
					return true;
				} else {
					showGroupUsage(sender);
					return true;
				}
			}
		} else if(args.length == 3) {
			if(args[0].equalsIgnoreCase("group")) {
				if(args[1].equalsIgnoreCase("add")) {
					// Names are lowercased here and at every other call, so /tperms group add VIP
					// creates vip, and a later command naming Vip finds the same group.
					AddGroup.run(sender, args[2].toLowerCase());
					return true;
				} else if(args[1].equalsIgnoreCase("remove")) {
					RemoveGroup.run(sender, args[2].toLowerCase());
					return true;
				} else {
					showGroupUsage(sender);
					return true;
				}
			} else if(args[0].equalsIgnoreCase("player")) {
				if(args[1].equalsIgnoreCase("info")) {
					PlayerInfo.run(sender, args[2].toLowerCase());
					return true;
				} else {
					showPlayerUsage(sender);
					return true;
				}
			}
		} else if(args.length == 4) {
			if(args[0].equalsIgnoreCase("group")) {
				if(args[1].equalsIgnoreCase("prefix")) {
					// Unlike the other sub-words, get is compared case-sensitively, so /tperms
					// group prefix GET admin ends in the group usage.
					if(args[2].equals("get")) {
						GetPrefix.run(sender, args[3].toLowerCase());
						return true;
					}
				}
				showGroupUsage(sender);
				return true;
			}
		} else if(args.length == 5) {
			if(args[0].equalsIgnoreCase("group")) {
				if(args[1].equalsIgnoreCase("permissions")) {
					if(args[2].equalsIgnoreCase("add")) {
						AddPermission.run(sender, args[3].toLowerCase(), args[4].toLowerCase());
						return true;
					} else if(args[2].equalsIgnoreCase("remove")) {
						RemovePermission.run(sender, args[3].toLowerCase(), args[4].toLowerCase());
						return true;
					}
				} else if(args[1].equalsIgnoreCase("prefix")) {
					if(args[2].equalsIgnoreCase("set")) {
						// The prefix keeps its case: /tperms group prefix set Admin &4[A] sets
						// &4[A] for the group admin. A prefix with a space cannot be set, since
						// the space makes six arguments and leads to the help.
						SetPrefix.run(sender, args[3].toLowerCase(), args[4]);
						return true;
					}
				}
				showGroupUsage(sender);
				return true;
			} else if(args[0].equalsIgnoreCase("player")) {
				// A five-word player command whose second word is not group falls through to the
				// help, not to the player usage.
				if(args[1].equalsIgnoreCase("group")) {
					if(args[2].equalsIgnoreCase("set")) {
						SetGroup.run(sender, args[3].toLowerCase(), args[4].toLowerCase());
						return true;
					} else {
						showPlayerUsage(sender);
						return true;
					}
				}
			}
		}
		
		// Every path returns true, so Bukkit never adds the usage text registered for the command.
		Help.run(sender);
        return true;
	}
	
	/**
	 * Sent for unknown sub-words after group; it lists the same routes as the group branches
	 * above.
	 */
	public void showGroupUsage(CommandSender sender) {
		sender.sendMessage(Permissions.prefix+"§4Incorrect usage!");
		sender.sendMessage(Permissions.prefix+"§7/tperms group list");
		sender.sendMessage(Permissions.prefix+"§7/tperms group add <name>");
		sender.sendMessage(Permissions.prefix+"§7/tperms group remove <name>");
		sender.sendMessage(Permissions.prefix+"§7/tperms group prefix set <group> <prefix>");
		sender.sendMessage(Permissions.prefix+"§7/tperms group prefix get <group>");
		sender.sendMessage(Permissions.prefix+"§7/tperms group permissions add <group> <permission>");
		sender.sendMessage(Permissions.prefix+"§7/tperms group permissions remove <group> <permission>");
	}
	
	public void showPlayerUsage(CommandSender sender) {
		sender.sendMessage(Permissions.prefix+"§4Incorrect usage!");
		sender.sendMessage(Permissions.prefix+"§7/tperms player group set <player> <group>");
		sender.sendMessage(Permissions.prefix+"§7/tperms player info <player>");
	}
	
}
