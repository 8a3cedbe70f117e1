/*
 * Prints the command help: a title carrying the plugin prefix, then one unprefixed line per
 * command. Each line has the usage in grey and a localised description in green, looked up by a
 * command_help_ key.
 */
package de.evsalio.tpermsspigot.commands.tperms;

import de.evsalio.tperms.ConfigurationManagerSpigot;

import org.bukkit.command.CommandSender;

public class Help {

	/**
	 * One line for each command that TPermsCommand dispatches, in the words that it dispatches.
	 */
	public static void run(CommandSender sender) {
		// Only the title carries the plugin prefix. The word after "T-Perms -" comes from the
		// messages and is "Commands" in the message set the tests use.
		sender.sendMessage(ConfigurationManagerSpigot.prefix + "§5=== §bT-Perms - " + ConfigurationManagerSpigot.messages.getString("command_help_title") + " §5===");
		// Every line has the shape "§7/tperms…" then "§5- §a" then the text; the tests search for
		// exactly that shape.
		sender.sendMessage("§7/tperms §5- §a" + ConfigurationManagerSpigot.messages.getString("command_help_tperms"));
		sender.sendMessage("§7/tperms group list §5- §a" + ConfigurationManagerSpigot.messages.getString("command_help_group_list"));
		sender.sendMessage("§7/tperms group add <group> §5- §a" + ConfigurationManagerSpigot.messages.getString("command_help_group_add"));
		sender.sendMessage("§7/tperms group remove <group> §5- §a" + ConfigurationManagerSpigot.messages.getString("command_help_group_remove"));
		// Angle brackets mark arguments. A prefix may contain '&' colour codes, which
		// GroupPrefixSet translates.
		sender.sendMessage("§7/tperms group prefix set <group> <prefix> §5- §a" + ConfigurationManagerSpigot.messages.getString("command_help_group_prefix_set"));
		sender.sendMessage("§7/tperms group prefix get <group> §5- §a" + ConfigurationManagerSpigot.messages.getString("command_help_group_prefix_get"));
		sender.sendMessage("§7/tperms group prefix remove <group> §5- §a" + ConfigurationManagerSpigot.messages.getString("command_help_group_prefix_remove"));
		sender.sendMessage("§7/tperms group parent set <group> <parent> §5- §a" + ConfigurationManagerSpigot.messages.getString("command_help_group_parent_set"));
		sender.sendMessage("§7/tperms group parent get <group> §5- §a" + ConfigurationManagerSpigot.messages.getString("command_help_group_parent_get"));
		sender.sendMessage("§7/tperms group parent remove <group> §5- §a" + ConfigurationManagerSpigot.messages.getString("command_help_group_parent_remove"));
		sender.sendMessage("§7/tperms group permission add <group> <permission> §5- §a" + ConfigurationManagerSpigot.messages.getString("command_help_group_permission_add"));
		sender.sendMessage("§7/tperms group permission remove <group> <permission> §5- §a" + ConfigurationManagerSpigot.messages.getString("command_help_group_permission_remove"));
		// This is the only player command; the tests expect any other word after "player" to give
		// the player usage line.
		sender.sendMessage("§7/tperms player group set <player> <group> §5- §a" + ConfigurationManagerSpigot.messages.getString("command_help_player_group_set"));
	}
}
