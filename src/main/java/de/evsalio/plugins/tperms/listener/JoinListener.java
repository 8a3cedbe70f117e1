/*
 * On join, gives the player a permission attachment stored by UUID and assigns the default group
 * if the player has no entry. It then colours the tab-list and custom names by group and grants
 * that group's permissions.
 */
package de.evsalio.plugins.tperms.listener;

import de.evsalio.plugins.tperms.Permissions;
import de.evsalio.plugins.tperms.utils.PermissionManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.permissions.PermissionAttachment;

public class JoinListener implements Listener {

	public JoinListener(Permissions main) {
		main.getServer().getPluginManager().registerEvents(this, main);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// The attachment has to be in PermissionManager.perms before givePermissions runs, because
		// givePermissions looks it up by UUID.
		PermissionAttachment attachment = p.addAttachment(Permissions.getInstance());
		PermissionManager.perms.put(p.getUniqueId(), attachment);
		String name = p.getName();
		if (!PermissionManager.hasGroup(name.toLowerCase())) {
			PermissionManager.setGroup(name.toLowerCase(), PermissionManager.getDefaultGroup());
		}

		String group = PermissionManager.getGroup(name.toLowerCase());
		// The display name is reset to white; only the tab-list and custom names take the group
		// colour.
		p.setDisplayName("§f" + p.getName());
		p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', PermissionManager.getColor(group) + name));
		p.setCustomName(ChatColor.translateAlternateColorCodes('&', PermissionManager.getColor(group) + name));
		p.setCustomNameVisible(true);

		PermissionManager.givePermissions(p);
	}
}
