/*
 * Rewrites each chat message's format so that the sender's group chat prefix comes before the name
 * and the message text.
 */
package de.evsalio.tperms.listener;

import de.evsalio.tperms.TPerms;
import de.evsalio.tperms.Group;
import de.evsalio.tperms.GroupManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {
	
	public ChatListener(TPerms tperms) {
		tperms.getServer().getPluginManager().registerEvents(this, tperms);
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		Group group = GroupManager.getUserGroup(p.getUniqueId());
		
		// Bukkit feeds the format to String.format, so literal '%' is doubled: a message "50%"
		// becomes "50%%" in the format and prints as "50%".
		e.setFormat(ChatColor.translateAlternateColorCodes('&', group.getChatPrefix()).replace("%", "%%") + " §f<" + p.getName() + "§f> " + e.getMessage().replace("%", "%%"));
	}

}
