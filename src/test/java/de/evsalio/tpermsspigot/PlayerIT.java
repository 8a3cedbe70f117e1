/*
 * Integration tests for players. They cover joining, chat format, permission resolution through
 * groups, parents, wildcards and own nodes, reload, group assignment for online and offline
 * players, and the permission needed to use tperms. They use the same GROUPS folder and console
 * lines as the group tests.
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

class PlayerIT {
	@TempDir
	Path dir;

	StandInServer server;

	@BeforeEach
	void groups() throws Exception {
		server = StandInServer.withGroups(dir);
	}

	@Test
	void joinPutsNewPlayersInTheDefaultGroupAndMovesNameEntriesUnderTheUuid() throws Exception {
		// Alice has no users entry and gets the default group, guest. Carol is stored by name as
		// vip.
		String out = server.run("join Alice", "join Carol", "list");
		// list shows each name after its group's tab prefix: &7 for guest, &6 for vip.
		assertTrue(out.endsWith("§7Alice\n§6Carol\n§8[§bT-Perms§8] §f§cPlugin disabled.\n"), out);
		FileConfiguration permissions = server.permissions();
		assertEquals("guest", permissions.getString("permissions.users." + uuid("Alice") + ".group"));
		assertEquals("vip", permissions.getString("permissions.users." + uuid("Carol") + ".group"));
		// Carol's entry, own nodes included, must move from the "carol" key to her UUID.
		assertEquals("[own.node]", permissions.getStringList("permissions.users." + uuid("Carol") + ".permissions").toString());
		assertFalse(permissions.contains("permissions.users.carol"));
	}

	@Test
	void chatShowsTheGroupPrefixAndThePercentSignAsTyped() throws Exception {
		// Percent signs in both the message and the prefix must come out as typed, "%s" included.
		String out = server.run("join Alice", "chat Alice 100% sure %s", "tperms group prefix set guest &7100%[G]", "chat Alice hi");
		assertTrue(out.contains("\n§7[Guest] §f<Alice§f> 100% sure %s\n"), out);
		assertTrue(out.contains("\n§7100%[G] §f<Alice§f> hi\n"), out);
	}

	@Test
	void permissionsComeFromTheGroupItsParentsWildcardsAndThePlayersOwnNodes() throws Exception {
		// Carol is vip: "essentials.*" matches essentials.fly, member gives home.set, and guest
		// gives chat.talk.
		String out = server.run("join Carol", "join Dave", "join Alice",
				"perm Carol essentials.fly", "perm Carol home.set", "perm Carol chat.talk", "perm Carol own.node",
				"perm Dave any.node", "perm Carol other.node", "perm Alice essentials.fly", "perm Alice own.node");
		// The trues are Carol's four checks plus Dave's "*". The falses are Carol's other.node,
		// and Alice, who has neither vip's wildcard nor Carol's own node.
		assertTrue(out.contains("\ntrue\ntrue\ntrue\ntrue\ntrue\nfalse\nfalse\nfalse\n"), out);
	}

	@Test
	void reloadSetsUpThePlayersOnlineWithTheirSavedGroup() throws Exception {
		// After reload, Alice must be set up again as vip, so the new vip node, the [VIP] chat
		// prefix and the &6 list colour all apply.
		String out = server.run("join Alice", "tperms player group set Alice vip", "reload",
				"tperms group permission add vip new.node", "perm Alice new.node", "chat Alice hi", "list");
		assertTrue(out.contains("\ntrue\n§6[VIP] §f<Alice§f> hi\n§6Alice\n"), out);
	}

	@Test
	void playerGroupSetChangesAnOnlinePlayerAtOnceAndAnOfflinePlayerAtTheNextJoin() throws Exception {
		// "alice" in lower case still finds the online Alice, who changes at once. Bob has never
		// joined, so he is stored by lower-cased name.
		String out = server.run("join Alice", "tperms player group set alice vip", "list", "perm Alice essentials.fly",
				"tperms player group set Bob vip");
		assertTrue(out.contains("§aThe player's group was set.\n§6Alice\ntrue\n"), out);
		assertEquals("vip", server.permissions().getString("permissions.users." + uuid("Alice") + ".group"));
		assertEquals("vip", server.permissions().getString("permissions.users.bob.group"));

		// Bob's join applies the stored vip group and moves the entry under his UUID. An unknown
		// group is refused and changes nothing.
		out = server.run("join Bob", "list", "tperms player group set Bob nosuch", "list");
		assertTrue(out.contains("\n§6Bob\n§8[§bT-Perms§8] §f§4This group doesn't exist!\n§6Bob\n"), out);
		assertEquals("vip", server.permissions().getString("permissions.users." + uuid("Bob") + ".group"));
		assertFalse(server.permissions().contains("permissions.users.bob"));
	}

	@Test
	void tpermsNeedsTheUsePermission() throws Exception {
		// Alice in guest has no grant for the command and is refused. Dave's admin '*' lets him
		// list groups.
		String out = server.run("join Alice", "join Dave", "as Alice tperms group list", "as Dave tperms group list");
		assertTrue(out.contains("[Alice] §8[§bT-Perms§8] §f§4You do not have permission to do that.\n"), out);
		assertTrue(out.contains("[Dave] §8[§bT-Perms§8] §f§aGroups:\n"), out);
		assertFalse(out.contains("[Alice] §8[§bT-Perms§8] §f§aGroups:"), out);
	}
}
