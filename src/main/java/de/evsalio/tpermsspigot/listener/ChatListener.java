/*
 * Registers itself with the plugin manager when constructed and, on every asynchronous chat event,
 * rewrites the chat format as the sender's group chat prefix with '&' colour codes translated,
 * then the name in angle brackets, then the message.
 */
package de.evsalio.tpermsspigot.listener;

import de.evsalio.tperms.Group;
import de.evsalio.tperms.GroupManager;
import de.evsalio.tpermsspigot.TPermsSpigot;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

	public ChatListener(TPermsSpigot tperms) {

        tperms.getServer().getPluginManager().registerEvents(this, tperms);

	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// The group is looked up by UUID, so the player must already be known to GroupManager,
		// which JoinListener ensures on join.
		Group group = GroupManager.getUserGroup(p.getUniqueId());
		// The prefix and the message become part of a format string, so '%' has to be escaped
		e.setFormat(ChatColor.translateAlternateColorCodes('&', group.getChatPrefix()).replace("%", "%%") + " §f<" + p.getName()
				+ "§f> " + e.getMessage().replace("%", "%%"));
	}

}
