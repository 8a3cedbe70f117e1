// Stand-in for the Bukkit API: only the members this plugin calls.
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class PermissionAttachment {
	private final Map<String, Boolean> permissions = new LinkedHashMap<>();
	private final PermissibleBase permissible;

	public PermissionAttachment(Plugin plugin, PermissibleBase permissible) {
		this.permissible = permissible;
	}

	public void setPermission(String name, boolean value) {
		// Stores the name as given; Bukkit lowercases it.
		permissions.put(name, value);
		if (permissible != null)
			permissible.recalculatePermissions();
	}

	public Map<String, Boolean> getPermissions() {
		return permissions;
	}
}
