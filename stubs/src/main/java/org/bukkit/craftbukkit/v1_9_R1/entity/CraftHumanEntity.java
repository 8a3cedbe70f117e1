// Stand-in for the Bukkit API: only the members this plugin calls.
package org.bukkit.craftbukkit.v1_9_R1.entity;

import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissibleBase;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

public abstract class CraftHumanEntity implements Player {
	// Not final: the plugin replaces it by reflection, so always read the field.
	protected PermissibleBase perm;
	private boolean op;

	public CraftHumanEntity() {
		perm = new PermissibleBase(this);
	}

	@Override
	public boolean hasPermission(String name) {
		return perm.hasPermission(name);
	}

	@Override
	public boolean hasPermission(Permission p) {
		return perm.hasPermission(p);
	}

	@Override
	public PermissionAttachment addAttachment(Plugin plugin) {
		return perm.addAttachment(plugin);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public void setOp(boolean value) {
		// Only sets the flag; CraftBukkit also recalculates permissions, which here read isOp live
		// anyway.
		op = value;
	}
}
