/*
 * Changes which group a user belongs to. By UUID it updates the cached User and the Spigot
 * permissions file. By name it writes only the file, for a player who has not joined yet.
 */
package de.evsalio.tperms;

import java.util.UUID;

/*
 * Group assignments of users, saved to the Spigot permissions file.
 */
public class GroupManagerSpigot {
	
	/**
	 * Updates memory first, so permission checks and chat use the new group at once. It then
	 * writes the group id under the UUID key and saves the whole file.
	 */
	public static void setUserGroup(UUID uuid, Group group) {
		User user = GroupManager.getUser(uuid);
		
		user.setGroup(group);
		
		GroupManager.updateUser(uuid, user);
		
		ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.users." + uuid + ".group", group.getGroupId());
		ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC, ConfigurationManagerSpigot.permissionsF);
	}
	
	/**
	 * An offline player's entry is keyed by the lowercased name, as the join reads it.
	 */
	public static void setUserGroup(String name, Group group) {
		// Nothing in memory changes here. For example, "Bob" is written as
		// permissions.users.bob.group and is only read once Bob joins.
		ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.users." + name.toLowerCase() + ".group", group.getGroupId());
		ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC, ConfigurationManagerSpigot.permissionsF);
	}
}
