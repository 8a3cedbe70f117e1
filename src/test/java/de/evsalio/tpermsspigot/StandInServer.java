/*
 * Drives the plugin in a real process. A temporary folder gets the built plugin jar and optional
 * files, a server jar is started in it, console lines are fed to its input, and everything it
 * prints is returned. The tests then read the files the plugin left behind.
 */
package de.evsalio.tpermsspigot;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A server folder with target/T-Perms.jar in its plugins folder, run with the stand-in server of
 * stubs/ as the README starts it: the lines are typed at its console.
 */
class StandInServer {
	/** Groups for the tests: vip has member as parent, which has guest; carol is stored by name. */
	static final String GROUPS = "permissions:\n"
			+ "  grouplist: [guest, member, vip, admin]\n"
			+ "  groups:\n"
			+ "    default: guest\n"
			+ "    guest: {chatprefix: '&7[Guest]', tabprefix: '&7', permissions: [chat.talk]}\n"
			+ "    member: {tabprefix: '&2', parent: guest, permissions: [home.set]}\n"
			+ "    vip: {chatprefix: '&6[VIP]', tabprefix: '&6', parent: member, permissions: ['essentials.*']}\n"
			+ "    admin: {chatprefix: '&4[Admin]', tabprefix: '&4', permissions: ['*']}\n"
			+ "  users:\n"
			+ "    carol: {group: vip, permissions: [own.node]}\n"
			+ "    " + uuid("Dave") + ": {group: admin}\n";

	/**
	 * The server folder, which is also the process's working folder, so the plugin's relative
	 * paths land under it.
	 */
	final Path dir;

	StandInServer(Path dir) throws IOException {
		this.dir = dir;
		Files.createDirectories(dir.resolve("plugins"));
		// The plugin jar must be built first; paths are resolved against the folder the tests run
		// from. REPLACE_EXISTING lets a folder be set up twice.
		Files.copy(Paths.get("target/T-Perms.jar"), dir.resolve("plugins/T-Perms.jar"), StandardCopyOption.REPLACE_EXISTING);
	}

	/** A server folder whose permissions.yml holds GROUPS. */
	static StandInServer withGroups(Path dir) throws IOException {
		StandInServer server = new StandInServer(dir);
		server.write("permissions.yml", GROUPS);
		return server;
	}

	/** Starts the server, types the lines, ends the input and gives back what the console printed. */
	String run(String... lines) throws Exception {
		// redirectErrorStream merges stack traces, such as a YAML parse error, into the returned
		// text.
		Process process = new ProcessBuilder("java", "-jar", Paths.get("stubs/target/server.jar").toAbsolutePath().toString())
				.directory(dir.toFile()).redirectErrorStream(true).start();
		// All lines are written and the input is closed before any output is read. The tests
		// expect that closing the input shuts the server down and disables the plugin.
		try (OutputStream in = process.getOutputStream()) {
			in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reading to the end before waitFor lets the process finish even when it prints more than
		// the pipe holds.
		try (InputStream stream = process.getInputStream()) {
			byte[] buf = new byte[4096];
			int len;
			while ((len = stream.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		}
		process.waitFor();
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	static UUID uuid(String name) {
		// The name-based UUID of "OfflinePlayer:" plus the name. Tests use it to find a player's
		// users entry in the file.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	/** The permissions file as the plugin left it. */
	FileConfiguration permissions() {
		// Loads the file again on every call, so it shows the state left by the last run.
		return YamlConfiguration.loadConfiguration(dir.resolve("plugins/T-Perms/permissions.yml").toFile());
	}

	String read(String file) throws IOException {
		return new String(Files.readAllBytes(dir.resolve("plugins/T-Perms/" + file)), StandardCharsets.UTF_8);
	}

	void write(String file, String text) throws IOException {
		// Creates the plugin folder first, so a file can be placed before the plugin's first
		// start.
		Files.createDirectories(dir.resolve("plugins/T-Perms"));
		Files.write(dir.resolve("plugins/T-Perms/" + file), text.getBytes(StandardCharsets.UTF_8));
	}
}
