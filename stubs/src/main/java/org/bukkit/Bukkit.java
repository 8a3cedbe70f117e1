// Stand-in for the Bukkit API: only the members this plugin calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	/**
	 * Replaces any earlier server; Bukkit throws on a second call.
	 */
	public static void setServer(Server s) {
		server = s;
	}

	public static Server getServer() {
		return server;
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	@Deprecated
	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}
}
