/*
 * Handles the /tperms command on a Bukkit server. onCommand checks the sender's permission,
 * branches on the argument count, then matches the subcommand words. It passes the lower-cased
 * group id and any further argument to the static run method of one handler class per action.
 * Wrong input gets a usage error, followed either by the full help from Help or by one of the two
 * usage lines built here. The prefix and message texts are read from static fields of
 * ConfigurationManagerSpigot on each call.
 */
package de.evsalio.tpermsspigot.commands;

import de.evsalio.tperms.ConfigurationManagerSpigot;
import de.evsalio.tpermsspigot.commands.tperms.GroupAdd;
import de.evsalio.tpermsspigot.commands.tperms.GroupList;
import de.evsalio.tpermsspigot.commands.tperms.GroupParentGet;
import de.evsalio.tpermsspigot.commands.tperms.GroupParentRemove;
import de.evsalio.tpermsspigot.commands.tperms.GroupParentSet;
import de.evsalio.tpermsspigot.commands.tperms.GroupPermissionAdd;
import de.evsalio.tpermsspigot.commands.tperms.GroupPermissionRemove;
import de.evsalio.tpermsspigot.commands.tperms.GroupPrefixGet;
import de.evsalio.tpermsspigot.commands.tperms.GroupPrefixRemove;
import de.evsalio.tpermsspigot.commands.tperms.GroupPrefixSet;
import de.evsalio.tpermsspigot.commands.tperms.GroupRemove;
import de.evsalio.tpermsspigot.commands.tperms.Help;
import de.evsalio.tpermsspigot.commands.tperms.PlayerGroupSet;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Dispatches /tperms by argument count first, then by subcommand words, matched
 * case-insensitively.
 */
public class TPermsCommand implements CommandExecutor
{

	/**
	 * Every path returns true, so Bukkit never adds the plugin.yml usage text; bad input is
	 * answered with the plugin's own messages.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{

		// Without tperms.commands.use no subcommand runs and only the no-permission message is
		// sent.
		if (sender.hasPermission("tperms.commands.use"))
		{

			// With no arguments the full help is shown, without any error message.
			if (args.length == 0)
			{
				Help.run(sender);
				return true;
			}
			else if (args.length == 2)
			{
				// With two arguments only "group list" is handled. "group" with any other word
				// gets the group usage. Any other first word falls through to the generic usage
				// error after the chain.
				if (args[0].equalsIgnoreCase("group"))
				{
					if (args[1].equalsIgnoreCase("list"))
					{
						GroupList.run(sender);
						return true;
					}

					showGroupHelp(sender);
					return true;
				}
			}
			else if (args.length == 3)
			{
				// No three-argument player command exists, so any first word but "group" is
				// rejected here.
				if (!args[0].equalsIgnoreCase("group"))
				{
					sender.sendMessage(
							ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_incorrect_usage"));
					Help.run(sender);
					return true;
				}

				// A second word other than add or remove leaves this block without returning. It
				// then reaches the generic error with the full help, not showGroupHelp.
				if (args[1].equalsIgnoreCase("add"))
				{
					// Group ids are always lower-cased before use, so "Admin" and "admin" name the
					// same group.
					GroupAdd.run(sender, args[2].toLowerCase());
					return true;

				}
				else if (args[1].equalsIgnoreCase("remove"))
				{
					GroupRemove.run(sender, args[2].toLowerCase());
					return true;
				}

			}
			else if (args.length == 4)
			{
				if (args[0].equalsIgnoreCase("group"))
				{
					// Four arguments cover only the get and remove forms of prefix and parent. Any
					// other word combination under group gets the group usage line.
					if (args[1].equalsIgnoreCase("prefix"))
					{
						if (args[2].equalsIgnoreCase("get"))
						{
							GroupPrefixGet.run(sender, args[3].toLowerCase());
							return true;
						}
						else if (args[2].equalsIgnoreCase("remove"))
						{
							GroupPrefixRemove.run(sender, args[3].toLowerCase());
							return true;
						}
					}
					else if (args[1].equalsIgnoreCase("parent"))
					{
						if (args[2].equalsIgnoreCase("get"))
						{
							GroupParentGet.run(sender, args[3].toLowerCase());
							return true;
						} 
						else if (args[2].equalsIgnoreCase("remove"))
						{
							GroupParentRemove.run(sender, args[3].toLowerCase());
							return true;
						}
					}

					showGroupHelp(sender);
					return true;
				}
				else
				{
					sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_incorrect_usage"));
					Help.run(sender);
					return true;
				}

			}
			else if (args.length == 5)
			{
				if (args[0].equalsIgnoreCase("group"))
				{
					if (args[1].equalsIgnoreCase("prefix"))
					{
						if (args[2].equalsIgnoreCase("set"))
						{
							// The prefix text keeps its case. It must be a single argument: a
							// prefix containing spaces gives six or more arguments and ends in the
							// usage error.
							GroupPrefixSet.run(sender, args[3].toLowerCase(), args[4]);
							return true;
						}
					}
					else if (args[1].equalsIgnoreCase("permission"))
					{
						if (args[2].equalsIgnoreCase("add"))
						{
							// Permission nodes are passed unchanged, without lower-casing.
							GroupPermissionAdd.run(sender, args[3].toLowerCase(), args[4]);
							return true;

						}
						else if (args[2].equalsIgnoreCase("remove"))
						{
							GroupPermissionRemove.run(sender, args[3].toLowerCase(), args[4]);
							return true;
						}

					}
					else if (args[1].equalsIgnoreCase("parent"))
					{
						if (args[2].equalsIgnoreCase("set"))
						{
							// Both the child and the parent group ids are lower-cased, so they are
							// treated like the ids given to the other group commands.
							GroupParentSet.run(sender, args[3].toLowerCase(), args[4].toLowerCase());
							return true;
						}
					}

					showGroupHelp(sender);
					return true;
				}
				else if (args[0].equalsIgnoreCase("player"))
				{
					if (args[1].equalsIgnoreCase("group"))
					{
						if (args[2].equalsIgnoreCase("set"))
						{
							// The player name keeps its case, while the group id is lower-cased.
							PlayerGroupSet.run(sender, args[3], args[4].toLowerCase());
							return true;
						}
					}

					// An unknown player subcommand gets the player usage line rather than the full
					// help.
					showPlayerHelp(sender);
					return true;
				}

			}
			else
			{
				// Reached for one argument (for example "/tperms group") and for more than five
				// arguments.
				sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_incorrect_usage"));
				Help.run(sender);
				return true;
			}

			// Reached only when a branch matched no subcommand and did not return. Examples are
			// "/tperms player list" with two arguments and "/tperms foo a b c d" with five.
			sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_incorrect_usage"));
			Help.run(sender);
		}
		else
		{
			sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_noperms"));
			return true;
		}

		// Reached only after the generic usage error above, so the command is still reported as
		// handled.
		return true;
	}

	/**
	 * Sends the usage error, then a second line that joins the configured usage label with a fixed
	 * group syntax. §4 and §7 are the Minecraft colour codes for dark red and gray.
	 */
	public void showGroupHelp(CommandSender sender)
	{

		sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_incorrect_usage"));
		sender.sendMessage(
				ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_usage")
						+ "§7/tperms group <list/add/remove/prefix/parent/permission> <arguments/subcommands>");
	}

	/**
	 * Same two-line form as showGroupHelp, with the syntax of the single player command, where
	 * group and set are literal words.
	 */
	public void showPlayerHelp(CommandSender sender)
	{

		sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_incorrect_usage"));
		sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_usage")
				+ "§7/tperms player <group> <set> <playername> <groupId>");

	}
}
