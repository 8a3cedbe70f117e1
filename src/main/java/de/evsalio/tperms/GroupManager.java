/*
 * Keeps two static registries in memory: permission groups keyed by group id and online users
 * keyed by UUID. Listeners and permission checks read from them. The add methods build a new
 * object and insert it, so a second add for the same key silently replaces the first. The update
 * methods only swap objects in for keys that are already present. The user lookups assume that the
 * player's join handling has already registered the user.
 */
package de.evsalio.tperms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;

public class GroupManager {
	/*
	 * Variables
	 */
	public static HashMap<String, Group> groups = new HashMap<>();
	public static ConcurrentHashMap<UUID, User> users = new ConcurrentHashMap<>();
	
	// Users
	/*
	 * HashMap-Methoden für Spieler
	 */
	public static void addUser(String name, UUID uuid) {
		User user = new User(name, uuid);
		
		// Uses put, so re-adding a UUID, for example on rejoin, overwrites the previous User
		// rather than merging its permissions.
		users.put(uuid, user);
	}
	
	public static void addUser(String name, UUID uuid, Group group) {
		User user = new User(name, uuid, group);
		
		users.put(uuid, user);
	}
	
	public static void addUser(String name, UUID uuid, ArrayList<String> permissions) {
		User user = new User(name, uuid, permissions);
		
		users.put(uuid, user);
	}
	
	public static void addUser(String name, UUID uuid, Group group, ArrayList<String> permissions) {
		User user = new User(name, uuid, group, permissions);
		
		users.put(uuid, user);
	}
	
	public static User getUser(UUID uuid) {
		return users.get(uuid);
	}
	
	/**
	 * Requires the UUID to be registered, because the map result is dereferenced without a check.
	 */
	public static Group getUserGroup(UUID uuid) {
		User user = users.get(uuid);
		
		return user.getGroup();
	}
	
	public static boolean userExists(UUID uuid) {
		return users.containsKey(uuid);
	}
	
	public static void updateUser(UUID uuid, User user) {
		// Map.replace does nothing when the UUID is absent, so this never creates a user; use
		// addUser for that.
		users.replace(uuid, user);
	}
	
	/*
	 * HashMap-Methoden für Gruppen
	 */
	
	// Groups
	public static void addGroup(String groupId) {
		Group group = new Group(groupId);
		
		groups.put(groupId, group);
	}
	
	public static void addGroup(String groupId, ArrayList<String> permissions) {
		Group group = new Group(groupId, permissions);
		
		groups.put(groupId, group);
	}
	
	public static void addGroup(String groupId, String prefix, String color) {
		// The color argument has its '&' codes translated to Minecraft section-sign color codes
		// before the Group is built, so "&c" arrives as the red code.
		Group group = new Group(groupId, prefix, ChatColor.translateAlternateColorCodes('&', color));
		
		groups.put(groupId, group);
	}
	
	public static void addGroup(String groupId, String prefix, String color, ArrayList<String> permissions) {
		Group group = new Group(groupId, prefix, ChatColor.translateAlternateColorCodes('&', color), permissions);

		groups.put(groupId, group);
	}
	
	public static void removeGroup(String groupId) {
		groups.remove(groupId);
	}
	
	public static Group getGroupById(String groupId) {
		return groups.get(groupId);
	}

	public static boolean groupExists(String groupId) {
		return groups.containsKey(groupId);
	}
	
	public static void updateGroup(String groupId, Group group) {
		// As with users, replace leaves the map unchanged if the group id was never added.
		groups.replace(groupId, group);
	}
}
