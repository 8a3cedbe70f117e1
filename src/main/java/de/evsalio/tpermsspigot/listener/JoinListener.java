/*
 * On each join it installs a TPermissible on the player, then reads the player's group and
 * personal permission list from the permissions configuration, looking first under the UUID key,
 * then under the lowercase name, and otherwise using the default group with an empty list.
 * Name-keyed entries are moved to the UUID key, and the file is saved whenever an entry is moved
 * or created. The result is registered with GroupManager, whose group lookup also gives the tab
 * list prefix.
 */
package de.evsalio.tpermsspigot.listener;

import de.evsalio.tperms.ConfigurationManagerSpigot;
import de.evsalio.tperms.Group;
import de.evsalio.tperms.GroupManager;
import de.evsalio.tpermsspigot.TPermsSpigot;
import de.evsalio.tpermsspigot.utils.TPermissible;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.permissions.Permissible;

public class JoinListener implements Listener {

	public JoinListener(TPermsSpigot tperms) {
		tperms.getServer().getPluginManager().registerEvents(this, tperms);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		Permissible permissible = new TPermissible(p);
		TPermissible.injectPlayer(p, permissible);

		String name = p.getName().toLowerCase();
		UUID uuid = p.getUniqueId();
		String groupId = "";
		// Stays empty when the entry has no permissions key; this empty list is also what gets
		// written for a new entry.
		ArrayList<String> permissions = new ArrayList<>();

		if (!p.isOp()) {
			p.setOp(false);
		}

		if (ConfigurationManagerSpigot.permissionsSpigotC.contains("permissions.users." + uuid.toString())) {
			groupId = ConfigurationManagerSpigot.permissionsSpigotC
					.getString("permissions.users." + uuid.toString() + ".group");
			if (ConfigurationManagerSpigot.permissionsSpigotC
					.contains("permissions.users." + uuid.toString() + ".permissions")) {
				permissions = (ArrayList<String>) ConfigurationManagerSpigot.permissionsSpigotC
						.getStringList("permissions.users." + uuid.toString() + ".permissions");
			}
		} else if (ConfigurationManagerSpigot.permissionsSpigotC.contains("permissions.users." + name)) {
			groupId = ConfigurationManagerSpigot.permissionsSpigotC.getString("permissions.users." + name + ".group");
			if (ConfigurationManagerSpigot.permissionsSpigotC.contains("permissions.users." + name + ".permissions")) {
				permissions = (ArrayList<String>) ConfigurationManagerSpigot.permissionsSpigotC
						.getStringList("permissions.users." + name + ".permissions");
			}
			// Migration from name to UUID key: for Steve, users.steve.group and
			// users.steve.permissions are copied to users.<uuid>.group and
			// users.<uuid>.permissions.
			ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.users." + uuid.toString() + ".group",
					groupId);
			ConfigurationManagerSpigot.permissionsSpigotC
					.set("permissions.users." + uuid.toString() + ".permissions", permissions);
			// Setting the name key to null removes that section, so on the next join the player is
			// found by the UUID branch.
			ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.users." + name, null);
			ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC,
					ConfigurationManagerSpigot.permissionsF);
		} else {
			// A first-time player gets the group named in permissions.groups.default.
			groupId = ConfigurationManagerSpigot.permissionsSpigotC.getString("permissions.groups.default");
			ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.users." + uuid.toString() + ".group",
					groupId);
			ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.users." + uuid.toString() + ".permissions",
					permissions);
			ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC,
					ConfigurationManagerSpigot.permissionsF);
		}

		// Registers the player in memory with name, UUID, resolved group and personal permissions;
		// this must happen before getUserGroup on the next line can find them.
		GroupManager.addUser(p.getName(), p.getUniqueId(), GroupManager.getGroupById(groupId), permissions);
		Group group = GroupManager.getUserGroup(p.getUniqueId());
		// The tab name is the group's tab prefix followed by the name, e.g. prefix "§7" and name
		// Steve give "§7Steve".
		p.setPlayerListName(group.getTabPrefix() + p.getName());
	}
}
