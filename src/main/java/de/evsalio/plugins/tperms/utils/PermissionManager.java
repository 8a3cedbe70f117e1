/*
 * Reads and writes groups (prefix, colour, permission list) and each player's group in the shared
 * Permissions.permsC configuration, and saves the file after every change. Groups live under
 * 'groups.<name>', with their names listed in 'groups.list', and players live under
 * 'players.<name>.group'. The perms map holds the attachment of each player who has joined; it is
 * filled on join and read by givePermissions.
 */
package de.evsalio.plugins.tperms.utils;

import de.evsalio.plugins.tperms.Permissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;

public class PermissionManager {

	public static HashMap<UUID, PermissionAttachment> perms = new HashMap<>();

	/**
	 * Returns a new empty list when the key is missing or empty, so callers can add to the result.
	 */
	public static ArrayList<String> getGroups() {
		ArrayList<String> groups = new ArrayList<>();
		if (Permissions.permsC.contains("groups.list") && !Permissions.permsC.getStringList("groups.list").isEmpty()) {
			groups = (ArrayList<String>) Permissions.permsC.getStringList("groups.list");
		}
		return groups;
	}

	public static String getDefaultGroup() {
		return Permissions.permsC.getString("groups.default");
	}

	public static void addGroup(String group) {
		ArrayList<String> groups = getGroups();
		groups.add(group);

		// A new group starts with its name in upper case as the prefix, so 'vip' gets '<VIP>', and
		// with an empty permission list and colour.
		Permissions.permsC.set("groups." + group + ".prefix", "<" + group.toUpperCase() + ">");
		Permissions.permsC.set("groups." + group + ".permissions", "");
		Permissions.permsC.set("groups." + group + ".color", "");
		Permissions.permsC.set("groups.list", groups);

		Permissions.savePermFile();
	}

	public static void removeGroup(String group) {
		ArrayList<String> groups = getGroups();
		groups.remove(group);

		// Setting the section to null deletes the group's prefix, permissions and colour in one
		// step. Players assigned to the group keep their entry.
		Permissions.permsC.set("groups." + group, null);
		Permissions.permsC.set("groups.list", groups);

		Permissions.savePermFile();
	}

	public static boolean groupExists(String group) {
		return getGroups().contains(group);
	}

	public static String getPrefix(String group) {
		return Permissions.permsC.getString("groups." + group + ".prefix");
	}

	public static void setPrefix(String group, String prefix) {
		Permissions.permsC.set("groups." + group + ".prefix", prefix);
		Permissions.savePermFile();
	}
	
	public static String getColor(String group) {
		return Permissions.permsC.getString("groups." + group + ".color");
	}

	public static ArrayList<String> getPermissions(String group) {
		ArrayList<String> perms = new ArrayList<>();
		if (Permissions.permsC.contains("groups." + group + ".permissions")
				&& !Permissions.permsC.getStringList("groups." + group + ".permissions").isEmpty()) {
			perms = (ArrayList<String>) Permissions.permsC.getStringList("groups." + group + ".permissions");
		}
		return perms;
	}

	/**
	 * Duplicates are not checked, so adding the same permission twice lists it twice, and removing
	 * it drops only the first match.
	 */
	public static void addPermission(String group, String permission) {
		ArrayList<String> perms = getPermissions(group);
		perms.add(permission);
		Permissions.permsC.set("groups." + group + ".permissions", perms);

		Permissions.savePermFile();
	}

	public static void removePermission(String group, String permission) {
		ArrayList<String> perms = getPermissions(group);
		perms.remove(permission);
		Permissions.permsC.set("groups." + group + ".permissions", perms);

		Permissions.savePermFile();
	}

	public static void setGroup(String name, String group) {
		Permissions.permsC.set("players." + name + ".group", group);
		Permissions.savePermFile();
	}

	/**
	 * Returns true once the player has any entry, whatever its group value is.
	 */
	public static boolean hasGroup(String name) {
		return Permissions.permsC.contains("players." + name);
	}

	public static String getGroup(String name) {
		return Permissions.permsC.getString("players." + name + ".group");
	}

	/**
	 * Relies on the attachment that the join handler stored. Permissions are only added here; none
	 * are unset.
	 */
	public static void givePermissions(Player p) {
		String group = PermissionManager.getGroup(p.getName().toLowerCase());
		for (String perm : PermissionManager.getPermissions(group)) {
			perms.get(p.getUniqueId()).setPermission(perm, true);
		}
	}

}
