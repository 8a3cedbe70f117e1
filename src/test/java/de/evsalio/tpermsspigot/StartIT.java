/*
 * Integration tests for starting and stopping. They check that defaults are copied from the jar
 * into an empty folder, that existing files and their language are kept unchanged, that a broken
 * permissions file stops loading without being overwritten, and that "stop" disables the plugin
 * before later lines run.
 */
package de.evsalio.tpermsspigot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartIT {
	@TempDir
	Path dir;

	@Test
	void startInAnEmptyFolderWritesTheFilesFromTheJarAndLoadsTheGroups() throws Exception {
		StandInServer server = new StandInServer(dir);
		// No permissions.yml is written, so the plugin must create both files.
		String out = server.run("tperms group list");
		assertTrue(out.startsWith("§8[§bT-Perms§8] §f§aPlugin enabled.\n"), out);
		// Copied files must equal the ones in src/main/resources byte for byte.
		assertEquals(resource("config.yml"), server.read("config.yml"));
		assertEquals(resource("permissions.yml"), server.read("permissions.yml"));
		assertTrue(out.contains("§aGroups:\n") && out.contains("§7- user\n") && out.contains("§7- admin\n"), out);
	}

	@Test
	void filesThereAreKeptAndTheirLanguageIsUsed() throws Exception {
		StandInServer server = StandInServer.withGroups(dir);
		// With de_DE, the German texts must be used, the GROUPS groups must replace the default
		// "user" group, and neither file may be rewritten.
		server.write("config.yml", "language: de_DE\n");
		String out = server.run("tperms group list", "tperms group add guest");
		assertTrue(out.contains("§aGruppen:\n") && out.contains("§7- vip\n") && !out.contains("- user\n"), out);
		assertTrue(out.contains("§4Diese Gruppe existiert bereits!"), out);
		assertEquals("language: de_DE\n", server.read("config.yml"));
		// The refused add of guest saves nothing, so the file stays exactly as written.
		assertEquals(StandInServer.GROUPS, server.read("permissions.yml"));
	}

	@Test
	void aPermissionsFileThatIsNoYamlStopsTheStartAndIsKept() throws Exception {
		StandInServer server = new StandInServer(dir);
		// The unclosed bracket makes the YAML invalid. The exception appears in the output, no
		// groups are listed, and the broken file must remain as it was.
		server.write("permissions.yml", "permissions:\n  grouplist: [user\n");
		String out = server.run("join Alice", "tperms group list");
		assertTrue(out.contains("InvalidConfigurationException") && !out.contains("Groups:"), out);
		assertEquals("permissions:\n  grouplist: [user\n", server.read("permissions.yml"));
	}

	@Test
	void stopDisablesThePlugin() throws Exception {
		// Lines after "stop" are not run, so no group list appears, and the output ends with the
		// disable message.
		String out = new StandInServer(dir).run("stop", "tperms group list");
		assertTrue(out.endsWith("§8[§bT-Perms§8] §f§cPlugin disabled.\n"), out);
		assertFalse(out.contains("Groups:"), out);
	}

	private static String resource(String name) throws Exception {
		// Read from the source resources that are packed into the jar.
		return new String(Files.readAllBytes(Paths.get("src/main/resources", name)), StandardCharsets.UTF_8);
	}
}
