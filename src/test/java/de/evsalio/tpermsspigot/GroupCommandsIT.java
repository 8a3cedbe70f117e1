/*
 * Integration tests for the group commands. Each test starts a server folder holding the GROUPS
 * permissions, types console lines, and checks the printed text and the permissions.yml left
 * behind. Several tests start the server twice on one folder to show that a change survives a
 * restart. Expected strings contain the colour codes verbatim, so changing a message, prefix or
 * code breaks them.
 */
package de.evsalio.tpermsspigot;

import static de.evsalio.tpermsspigot.StandInServer.uuid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GroupCommandsIT {
	/**
	 * Every plugin message starts with this prefix; it is matched literally, including its §
	 * codes.
	 */
	static final String PREFIX = "§8[§bT-Perms§8] §f";
	/**
	 * The reply every group command gives for an unknown id, ending with the newline the console
	 * adds.
	 */
	static final String NO_GROUP = PREFIX + "§4This group doesn't exist!\n";

	@TempDir
	Path dir;

	StandInServer server;

	@BeforeEach
	void groups() throws Exception {
		// @TempDir gives each test a fresh folder: runs within one test share files, but separate
		// tests never do.
		server = StandInServer.withGroups(dir);
	}

	@Test
	void helpListsEachDispatchedCommandAndUnknownWordsGetTheUsage() throws Exception {
		// Each line hits a different branch. Bare "tperms" prints the help. "player" alone prints
		// usage and help. An unknown group word or a missing prefix argument gives the group
		// usage. A wrong player subcommand gives the player usage. An unknown first word gives
		// usage and help.
		String out = server.run("tperms", "tperms player", "tperms group nothing", "tperms group prefix set guest",
				"tperms player group get Alice guest", "tperms user add x");
		String[] lines = { "", " group list", " group add <group>", " group remove <group>",
				" group prefix set <group> <prefix>", " group prefix get <group>", " group prefix remove <group>",
				" group parent set <group> <parent>", " group parent get <group>", " group parent remove <group>",
				" group permission add <group> <permission>", " group permission remove <group> <permission>",
				" player group set <player> <group>" };
		for (String line : lines) {
			assertTrue(out.contains("\n§7/tperms" + line + " §5- §a"), line);
		}
		String usage = PREFIX + "§4Incorrect usage!\n";
		String help = PREFIX + "§5=== §bT-Perms - Commands §5===\n";
		String groupUsage = usage + PREFIX + "§4Usage: §7/tperms group <list/add/remove/prefix/parent/permission> <arguments/subcommands>\n";
		String playerUsage = usage + PREFIX + "§4Usage: §7/tperms player <group> <set> <playername> <groupId>\n";
		// The last help line ends in "Put a player in a group". Right after it, "tperms player"
		// must print the usage line and then the whole help again.
		assertTrue(out.contains("§aPut a player in a group\n" + usage + help), out);
		// Starts at the end of that second help and checks the next four replies in typed order.
		assertTrue(out.contains("group\n" + groupUsage + groupUsage + playerUsage + usage + help), out);
	}

	@Test
	void groupAddCreatesAGroupThatOutlastsARestartAndRefusesAnIdThatExists() throws Exception {
		// Dave is admin and may run tperms. The second add is refused, so "Mods" and "mods" must
		// count as one id, and Dave then gets the new group's node.
		String out = server.run("join Dave", "as Dave tperms group add Mods", "tperms group add mods",
				"tperms group permission add mods mods.kick", "tperms player group set Dave mods", "perm Dave mods.kick");
		assertTrue(out.contains("[Dave] " + PREFIX + "§aGroup created.\n" + PREFIX + "§4This group already exists!\n"), out);
		// perm prints true or false. Ending the input disables the plugin, so its disable message
		// always comes last.
		assertTrue(out.endsWith("true\n" + PREFIX + "§cPlugin disabled.\n"), out);
		// A second start must still list mods and show Dave with no colour code, since mods has no
		// tab prefix.
		out = server.run("tperms group list", "join Dave", "list");
		assertTrue(out.contains("§7- mods\n") && out.endsWith("\nDave\n" + PREFIX + "§cPlugin disabled.\n"), out);
	}

	@Test
	void groupRemoveDropsTheGroupFromMemoryAndFile() throws Exception {
		// "VIP" removes vip, the list no longer shows it, and a second remove of "vip" gets the
		// missing-group error.
		String out = server.run("tperms group remove VIP", "tperms group list", "tperms group remove vip");
		assertTrue(out.contains(PREFIX + "§aGroup removed.\n") && !out.contains("- vip\n") && out.endsWith(NO_GROUP + PREFIX + "§cPlugin disabled.\n"), out);
		FileConfiguration permissions = server.permissions();
		// The remaining ids keep their order in the file's grouplist.
		assertEquals("[guest, member, admin]", permissions.getStringList("permissions.grouplist").toString());
		assertFalse(permissions.contains("permissions.groups.vip"));
	}

	@Test
	void groupPrefixIsStoredWithItsCodesAndShownTranslated() throws Exception {
		// Sets a prefix, reads it back, chats, then tries an unknown group with both get and set.
		String out = server.run("join Alice", "tperms group prefix set guest &5[G]", "tperms group prefix get guest",
				"chat Alice hi", "tperms group prefix get nosuch", "tperms group prefix set nosuch &5");
		// Get shows the translated prefix after §f, and chat puts it before the name, as in "§5[G]
		// §f<Alice§f> hi".
		assertTrue(out.contains(PREFIX + "§aGroup prefix: §f§5[G]\n§5[G] §f<Alice§f> hi\n" + NO_GROUP + NO_GROUP), out);
		assertEquals("&5[G]", server.permissions().getString("permissions.groups.guest.chatprefix"));
		// Only chatprefix changed; tabprefix keeps its &7.
		assertEquals("&7", server.permissions().getString("permissions.groups.guest.tabprefix"));

		// A second start must still show §5[G] in chat. After remove, get prints nothing after §f,
		// and an unknown group is refused.
		out = server.run("join Alice", "chat Alice hi", "tperms group prefix remove guest", "tperms group prefix get guest",
				"tperms group prefix remove nosuch");
		assertTrue(out.contains("§5[G] §f<Alice§f> hi\n" + PREFIX + "§aGroup prefix removed.\n" + PREFIX + "§aGroup prefix: §f\n" + NO_GROUP), out);
		assertFalse(server.permissions().contains("permissions.groups.guest.chatprefix"));
	}

	@Test
	void groupParentGivesTheParentsPermissionsUntilItIsRemoved() throws Exception {
		// parent set checks the group before the parent: "guest nosuch" gives the parent error,
		// "nosuch guest" gives the group error.
		String out = server.run("join Alice", "tperms group parent get guest", "tperms group parent set guest nosuch",
				"tperms group parent set nosuch guest", "tperms group parent set guest admin", "tperms group parent get guest",
				"perm Alice any.node");
		// With admin as parent, Alice in guest gets any node through admin's '*'.
		assertTrue(out.contains(PREFIX + "§aParent group: §7none\n" + PREFIX + "§4The parent group doesn't exist!\n" + NO_GROUP
				+ PREFIX + "§aParent group set.\n" + PREFIX + "§aParent group: §7admin\ntrue\n"), out);
		assertEquals("admin", server.permissions().getString("permissions.groups.guest.parent"));

		// After a restart the inherited grant still holds. Removing the parent turns it false at
		// once, with no restart needed.
		out = server.run("join Alice", "perm Alice any.node", "tperms group parent remove guest", "perm Alice any.node",
				"tperms group parent get guest", "tperms group parent get nosuch");
		assertTrue(out.contains("true\n" + PREFIX + "§aParent group removed.\nfalse\n" + PREFIX + "§aParent group: §7none\n" + NO_GROUP), out);
		assertFalse(server.permissions().contains("permissions.groups.guest.parent"));
	}

	@Test
	void groupPermissionAddAndRemoveChangeThePlayersAtOnceAndRefuseTwice() throws Exception {
		// The second add of fly.Use is refused, Alice has the node at once, and the node keeps its
		// case in the file.
		String out = server.run("join Alice", "tperms group permission add guest fly.Use", "tperms group permission add guest fly.Use",
				"perm Alice fly.Use", "tperms group permission add nosuch fly.Use");
		assertTrue(out.contains(PREFIX + "§aPermission added to the group.\n" + PREFIX + "§4The group already has this permission!\ntrue\n" + NO_GROUP), out);
		assertEquals("[chat.talk, fly.Use]", server.permissions().getStringList("permissions.groups.guest.permissions").toString());

		// After a restart Alice still has the node. One remove is enough for her to lose it, and a
		// second remove gets the doesn't-have error.
		out = server.run("join Alice", "perm Alice fly.Use", "tperms group permission remove guest fly.Use",
				"tperms group permission remove guest fly.Use", "perm Alice fly.Use", "tperms group permission remove nosuch x");
		assertTrue(out.contains("true\n" + PREFIX + "§aPermission removed from the group.\n" + PREFIX
				+ "§4The group doesn't have this permission!\nfalse\n" + NO_GROUP), out);
		assertEquals("[chat.talk]", server.permissions().getStringList("permissions.groups.guest.permissions").toString());
		// Alice's first join stored her default group under her UUID, and that entry is still
		// there.
		assertEquals("guest", server.permissions().getString("permissions.users." + uuid("Alice") + ".group"));
	}
}
