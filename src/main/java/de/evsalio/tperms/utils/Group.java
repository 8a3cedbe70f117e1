/*
 * Models a permission group: its id, chat and tab prefixes, an optional parent group id and a list
 * of permission strings. Adding or removing a permission writes the whole list back to the
 * permissions configuration and saves the file at once. A permission check tries an exact match,
 * then trailing-'*' wildcards, and then defers to the parent group found through GroupManager, so
 * inheritance follows the parent chain.
 */
package de.evsalio.tperms.utils;

import de.evsalio.tperms.GroupManager;
import de.evsalio.tperms.TPerms;

import java.util.ArrayList;

public class Group {
	/*
	 * Variables
	 */
	private String groupId;
	private String chatPrefix = "";
	private String tabPrefix = "";
	private String parent;
	private ArrayList<String> permissions = new ArrayList<>();
	
	/*
	 * Konstruktoren + Getter und Setter
	 */
	public Group(String groupId) {
		this.groupId = groupId;
	}
	
	/**
	 * The given list is stored by reference, not copied, so later changes the caller makes to it
	 * affect this group's checks.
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
	
	/**
	 * An unset or empty parent is reported as "none" rather than null, for display purposes;
	 * hasPermission reads the field directly instead.
	 */
	public String getParent() {
		if (this.parent == null || this.parent.equals(""))
			return "none";
		else
			return this.parent;
	}

	public ArrayList<String> getPermissions() {
		return this.permissions;
	}
	
	public void setPermissions(ArrayList<String> permissions) {
		this.permissions = permissions;
	}


	public void addPermission(String permission) {
		this.permissions.add(permission);

		// Stores the full current list under the group's id, so the file always mirrors memory
		// after each edit.
		TPerms.permissionsC.set("permissions.groups." + this.groupId + ".permissions", this.permissions);
		TPerms.saveConfiguration(TPerms.permissionsC, TPerms.permissionsF);
	}
	
	public void removePermission(String permission) {
		// ArrayList.remove(Object) drops only the first matching entry, so duplicates survive one
		// call.
		this.permissions.remove(permission);

		TPerms.permissionsC.set("permissions.groups." + this.groupId + ".permissions", this.permissions);
		TPerms.saveConfiguration(TPerms.permissionsC, TPerms.permissionsF);
	}
	
	public boolean hasPermission(String permission) {
		if (this.permissions.contains(permission)) {
			return true;
		} else {
			for (String perm : this.permissions) {
				if (perm.equals("'*'"))
					return true;
				
				// Match wildcard permissions against the stored permission without its trailing '*'
				if (perm.endsWith("*")) {
					perm = perm.substring(0, perm.length() - 1);
					
					// Example: "tperms.*" becomes "tperms.", which matches "tperms.admin". A bare
					// "*" becomes "", which every permission starts with, so it grants everything.
					if (permission.startsWith(perm)) {
						return true;
					}
				}
			}
			
			// Checking the parent happens only after all local entries fail. The parent id must
			// resolve in GroupManager, because the looked-up group is dereferenced directly.
			if (this.parent != null && !this.parent.equals("")) {
				de.evsalio.tperms.Group parentGroup = GroupManager.getGroupById(this.parent);
				
				return parentGroup.hasPermission(permission);
			} else {
				return false;
			}
		}
	}
}
