/*
 * Sets the format of each chat message so that the sender's group prefix comes first, with '&'
 * colour codes translated, followed by the display name in angle brackets and then the message.
 */
package de.evsalio.plugins.tperms.listener;

import de.evsalio.plugins.tperms.Permissions;
import de.evsalio.plugins.tperms.utils.PermissionManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

	/**
	 * Building the listener also registers it, so no separate registration call is needed.
	 */
	public ChatListener(Permissions main) {
		main.getServer().getPluginManager().registerEvents(this, main);
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// Player entries are saved under lowercased names, so the lookup key is lowercased too.
		String name = p.getName().toLowerCase();
		String displayName = p.getDisplayName();

		String group = PermissionManager.getGroup(name);
		String prefix = PermissionManager.getPrefix(group);

		// The message is passed as a format argument and '%' in the prefix is escaped, so neither is parsed
		e.setFormat(ChatColor.translateAlternateColorCodes('&', prefix).replace("%", "%%") + "§f <" + displayName + "§f> %2$s");
	}
}
