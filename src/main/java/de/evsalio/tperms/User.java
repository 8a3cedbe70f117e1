/*
 * Represents one player: name, UUID, an optional group and a list of the player's own nodes.
 * hasPermission checks only those own nodes, so group and parent grants are resolved elsewhere.
 */
package de.evsalio.tperms;

import java.util.ArrayList;
import java.util.UUID;

/**
 * A player with their group and their own permission nodes (permissions.users.<uuid>.permissions).
 */
public class User {
	private String name;
	private UUID uuid;
	/**
	 * Stays null when the constructor used takes no group.
	 */
	private Group group;
	
	/**
	 * Starts empty. The constructors that take a list keep the caller's list object itself, so
	 * later changes to that list show up here.
	 */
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
		// Delegates to Group.grants, so users and groups match nodes in exactly the same way.
		return Group.grants(this.permissions, permission);
	}
}
