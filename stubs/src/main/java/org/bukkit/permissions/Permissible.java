// Stand-in for the Bukkit API: only the members this plugin calls.
package org.bukkit.permissions;

import org.bukkit.plugin.Plugin;

public interface Permissible {
	boolean hasPermission(String name);

	boolean hasPermission(Permission perm);

	boolean isOp();

	void setOp(boolean value);

	PermissionAttachment addAttachment(Plugin plugin);
}
