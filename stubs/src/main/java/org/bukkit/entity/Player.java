// Stand-in for the Bukkit API: only the members this plugin calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	UUID getUniqueId();

	void setPlayerListName(String name);

	String getDisplayName();

	void setDisplayName(String name);

	void setCustomName(String name);

	void setCustomNameVisible(boolean flag);
}
