/*
 * On join, swaps in the plugin's permission handler for the player. It then resolves the player's
 * group and personal permissions from the permissions configuration and registers the result in
 * GroupManager. Entries keyed by UUID take priority. An entry keyed by the lowercase name is moved
 * to a UUID key and then deleted. A player with no entry is given the default group, and that
 * choice is saved. Finally, the tab list name is set from the group's tab prefix.
 */
package de.evsalio.tperms.listener;

import de.evsalio.tperms.TPerms;
import de.evsalio.tperms.Group;
import de.evsalio.tperms.GroupManager;
import de.evsalio.tpermsspigot.utils.TPermissible;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.permissions.Permissible;

public class JoinListener implements Listener {
	
	public JoinListener(TPerms tperms) {
		tperms.getServer().getPluginManager().registerEvents(this, tperms);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		Permissible permissible = new TPermissible(p);

		TPermissible.injectPlayer(p, permissible);

		// Name-keyed entries are looked up in lowercase, so "Steve" matches the key
		// "permissions.users.steve".
		String name = p.getName().toLowerCase();
		UUID uuid = p.getUniqueId();
		
		String groupId = "";
		// Stays an empty list when no ".permissions" key exists, and that empty list is what gets
		// written for migrated or new users.
		ArrayList<String> permissions = new ArrayList<>();
		
		if (TPerms.permissionsC.contains("permissions.users." + uuid.toString())) {
			groupId = TPerms.permissionsC.getString("permissions.users." + uuid.toString() + ".group");
			
			if(TPerms.permissionsC.contains("permissions.users." + uuid.toString() + ".permissions")) {
				permissions = (ArrayList<String>) TPerms.permissionsC.getStringList("permissions.users." + uuid.toString() + ".permissions");
			}
		} else if (TPerms.permissionsC.contains("permissions.users." + name)) {
			groupId = TPerms.permissionsC.getString("permissions.users." + name + ".group");
			
			if(TPerms.permissionsC.contains("permissions.users." + name + ".permissions")) {
				permissions = (ArrayList<String>) TPerms.permissionsC.getStringList("permissions.users." + name + ".permissions");
			}
			
			// Migration copies the group and permissions under the UUID key, removes the name key
			// by setting it to null, and saves. The next join then takes the UUID branch.
			TPerms.permissionsC.set("permissions.users." + uuid.toString() + ".group", groupId);
			TPerms.permissionsC.set("permissions.users." + uuid.toString() + ".permissions", permissions);
			TPerms.permissionsC.set("permissions.users." + name, null);
			TPerms.saveConfiguration(TPerms.permissionsC, TPerms.permissionsF);
		} else {
			// The value at "permissions.groups.default" is read as the id of the group that new
			// players get.
			groupId = TPerms.permissionsC.getString("permissions.groups.default");
			
			TPerms.permissionsC.set("permissions.users." + uuid.toString() + ".group", groupId);
			TPerms.permissionsC.set("permissions.users." + uuid.toString() + ".permissions", permissions);
			TPerms.saveConfiguration(TPerms.permissionsC, TPerms.permissionsF);
		}
		
		// The group id must name a group already loaded into GroupManager, since the tab prefix is
		// read from the resulting group below.
		GroupManager.addUser(p.getName(), p.getUniqueId(), GroupManager.getGroupById(groupId), permissions);
		
		Group group = GroupManager.getUserGroup(p.getUniqueId());
		
		p.setPlayerListName(group.getTabPrefix() + p.getName());
	}
}
