/*
 * Holds one permission group: its id, chat and tab prefixes, an optional parent id and a list of
 * permission nodes. addPermission and removePermission change the list in memory and then write
 * the whole list to permissions.groups.<id>.permissions and save the file. They use the Spigot
 * configuration when it is loaded and the Bungee one otherwise. hasPermission applies grants to
 * the group's own nodes, then asks the parent group, so nodes are inherited up the chain.
 */
package de.evsalio.tperms;

import java.util.ArrayList;

public class Group {
	private String groupId;
	private String chatPrefix = "";
	private String tabPrefix  = "";
	/**
	 * Null or "" both mean no parent.
	 */
	private String parent;
		
	private ArrayList<String> permissions = new ArrayList<String>();
	
	public Group(String groupId) {
		this.groupId = groupId;
	}
	
	/**
	 * The list passed in is stored as the same object, not copied, so later adds and removes also
	 * change the caller's list; setPermissions behaves the same way.
	 */
	public Group(String groupId, ArrayList<String> permissions) {
		this.groupId = groupId;
		this.permissions = permissions;
	}
	
	public Group(String groupId, String chatPrefix, String tabPrefix) {
		this.groupId = groupId;
		this.chatPrefix = chatPrefix;
		this.tabPrefix = tabPrefix;
	}
	
	public Group(String groupId, String chatPrefix, String tabPrefix, ArrayList<String> permissions) {
		this.groupId = groupId;
		this.chatPrefix = chatPrefix;
		this.tabPrefix = tabPrefix;
		this.permissions = permissions;
	}
	
	public String getGroupId() {
		return this.groupId;
	}
	
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	
	public String getChatPrefix() {
		return this.chatPrefix;
	}
	
	public void setChatPrefix(String chatPrefix) {
		this.chatPrefix = chatPrefix;
	}
	
	public String getTabPrefix() {
		return this.tabPrefix;
	}
	
	public void setTabPrefix(String tabPrefix) {
		this.tabPrefix = tabPrefix;
	}
	
	public void setParent(String parent) {
		this.parent = parent;
	}
	
	public String getParent() {
		// Reports "none" for both null and "", so callers always get a printable value.
		return (this.parent != null && !this.parent.equals("")) ? this.parent : "none";
	}
	
	public ArrayList<String> getPermissions() {
		return this.permissions;
	}
	
	public void setPermissions(ArrayList<String> permissions) {
		this.permissions = permissions;
	}
	
	public void addPermission(String permission) {
		// Adding an existing node adds a second copy.
		this.permissions.add(permission);
		
		// saving new permission group list
		if (ConfigurationManagerSpigot.permissionsSpigotC != null) {
			// Whichever configuration is loaded decides where the list is saved; on Bungee
			// permissionsSpigotC stays null.
			ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.groups." + groupId + ".permissions", this.permissions);
			ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC, ConfigurationManagerSpigot.permissionsF);
		} else {
			ConfigurationManagerBungee.permissionsBungeeC.set("permissions.groups." + groupId + ".permissions", this.permissions);
			ConfigurationManagerBungee.saveConfiguration(ConfigurationManagerBungee.permissionsBungeeC, ConfigurationManagerBungee.permissionsF);
		}
	}
	
	public void removePermission(String permission) {
		// Removes only the first matching entry.
		this.permissions.remove(permission);
		
		// saving new permission group list
		if (ConfigurationManagerSpigot.permissionsSpigotC != null) {
			ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.groups." + groupId + ".permissions", this.permissions);
			ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC, ConfigurationManagerSpigot.permissionsF);
		} else {
			ConfigurationManagerBungee.permissionsBungeeC.set("permissions.groups." + groupId + ".permissions", this.permissions);
			ConfigurationManagerBungee.saveConfiguration(ConfigurationManagerBungee.permissionsBungeeC, ConfigurationManagerBungee.permissionsF);
		}
	}
	
	public boolean hasPermission(String permission) {
		if (grants(this.permissions, permission)) {
			return true;
		}
		
		if (this.parent != null && !this.parent.equals("")) {
			// The parent is looked up at call time, so a parent changed in GroupManager takes
			// effect on the next check.
			Group parentGroup = GroupManager.getGroupById(this.parent);
			
			return parentGroup.hasPermission(permission);
		}
		
		return false;
	}
	
	/**
	 * The node rules without parents, which User applies to a player's own nodes too.
	 */
	static boolean grants(ArrayList<String> permissions, String permission) {
		// An exact match is checked first, before any wildcard scan.
		if (permissions.contains(permission)) { 
			return true;
		}
		
		for (String perm : permissions) {
			// Either "*" or the quoted form "'*'" grants every permission.
			if (!perm.equals("'*'") && !perm.equals("*")) {
				// wildcard entries like "node.*" grant every permission below the node
				if (perm.endsWith("*")) {
					// Only the trailing '*' is dropped: "essentials.*" becomes "essentials.",
					// which matches "essentials.fly" but not "essentials" itself.
					perm = perm.substring(0, perm.length()-1);
					if (permission.startsWith(perm)) { return true; }
				}
			} else { return true; }
		}
		
		// No exact, global or prefix match among the given nodes.
		return false;
	}
}
