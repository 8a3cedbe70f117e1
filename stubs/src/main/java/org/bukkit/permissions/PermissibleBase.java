// Stand-in for the Bukkit API: only the members this plugin calls.
package org.bukkit.permissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class PermissibleBase implements Permissible {
	private final Permissible opable;
	// Not final: the plugin copies these two fields by reflection.
	private List<PermissionAttachment> attachments = new ArrayList<>();
	private Map<String, Boolean> permissions = new HashMap<>();

	public PermissibleBase(Permissible opable) {
		this.opable = opable;
	}

	@Override
	public boolean hasPermission(String name) {
		// Matches names case-sensitively and falls back to op alone; Bukkit lowercases names and
		// also applies declared defaults and children.
		Boolean value = permissions.get(name);
		return value != null ? value : opable.isOp();
	}

	@Override
	public boolean hasPermission(Permission perm) {
		return hasPermission(perm.getName());
	}

	@Override
	public boolean isOp() {
		return opable.isOp();
	}

	@Override
	public void setOp(boolean value) {
		opable.setOp(value);
	}

	@Override
	public PermissionAttachment addAttachment(Plugin plugin) {
		PermissionAttachment attachment = new PermissionAttachment(plugin, this);
		attachments.add(attachment);
		recalculatePermissions();
		return attachment;
	}

	public void recalculatePermissions() {
		permissions.clear();
		for (PermissionAttachment attachment : attachments)
			permissions.putAll(attachment.getPermissions());
	}
}
