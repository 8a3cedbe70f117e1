package de.evsalio.tperms;

import java.util.ArrayList;
import java.util.UUID;

/**
 * A player with their group and their own permission nodes (permissions.users.<uuid>.permissions).
 */
public class User {
	private String name;
	private UUID uuid;
	private Group group;
	
	private ArrayList<String> permissions = new ArrayList<String>();
	
	public User(String name, UUID uuid) {
		this.name = name;
		this.uuid = uuid;
	}
	
	public User(String name, UUID uuid, Group group) {
		this.name = name;
		this.uuid = uuid;
		this.group = group;
	}
	
	public User(String name, UUID uuid, ArrayList<String> permissions) {
		this.name = name;
		this.uuid = uuid;
		this.permissions = permissions;
	}
	
	public User(String name, UUID uuid, Group group, ArrayList<String> permissions) {
		this.name = name;
		this.uuid = uuid;
		this.group = group;
		this.permissions = permissions;
	}
	
	public Group getGroup() {
		return this.group;
	}
	
	public void setGroup(Group group) {
		this.group = group;
	}
	
	/**
	 * The node rules of Group (the exact node, "*", "'*'", a trailing "*"), without parents.
	 */
	public boolean hasPermission(String permission) {
		for (String perm : this.permissions) {
			if (perm.equals(permission) || perm.equals("'*'")) {
				return true;
			}
			// "*" and "node.*" grant every permission that starts with what is before the star
			if (perm.endsWith("*") && permission.startsWith(perm.substring(0, perm.length() - 1))) {
				return true;
			}
		}
		return false;
	}
}
