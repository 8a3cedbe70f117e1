/*
 * Replaces Bukkit's per-player permission checks with lookups against the plugin's own data. A
 * check tries the player's group first, including inherited groups, and then the user's personal
 * permissions. injectPlayer puts an instance into the CraftBukkit player object through
 * reflection, reusing the old handler's attachment and permission maps. The lookups assume that
 * the player is registered in GroupManager.
 */
package de.evsalio.tpermsspigot.utils;

import de.evsalio.tperms.Group;
import de.evsalio.tperms.GroupManager;
import de.evsalio.tperms.User;

import java.lang.reflect.Field;

import org.bukkit.craftbukkit.v1_9_R1.entity.CraftHumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permissible;
import org.bukkit.permissions.PermissibleBase;
import org.bukkit.permissions.Permission;

public class TPermissible extends PermissibleBase {

	/**
	 * The player whose UUID keys every GroupManager lookup made by this handler.
	 */
	Player p;
	
	public TPermissible(Player p) {
		super(p);
		
		this.p = p;
	}
	
	/**
	 * Neither overload calls the superclass, so permissions granted through Bukkit attachments or
	 * defaults are not consulted here.
	 */
	@Override
	public boolean hasPermission(String permission) {
		Group group = GroupManager.getUserGroup(this.p.getUniqueId());
		User user = GroupManager.getUser(this.p.getUniqueId());
		
		if (group.hasPermission(permission))
			return true;
		else if (user.hasPermission(permission))
			return true;
		else
			return false;
	}
	
	@Override
    public boolean hasPermission(Permission permission)
    {
        Group group = GroupManager.getUserGroup(this.p.getUniqueId());
		User user = GroupManager.getUser(this.p.getUniqueId());
		
		// Only the Permission's name is checked, so its declared default value does not affect the
		// result.
		if (group.hasPermission(permission.getName()))
			return true;
		else if (user.hasPermission(permission.getName()))
			return true;
		else
			return false;
    }
	
	// Swaps the player's PermissibleBase for the given one, carrying over its attachments and permissions
	public static void injectPlayer(Player p, Permissible permissible) {
        try {

            Class<?> humanEntity = CraftHumanEntity.class;

            // "perm" is the handler field read from CraftHumanEntity in the version-specific
            // CraftBukkit package imported above.
            Field permField = humanEntity.getDeclaredField("perm");
            permField.setAccessible(true);
            PermissibleBase base = (PermissibleBase) permField.get(p);

            Field attachmentsField = PermissibleBase.class.getDeclaredField("attachments");
            attachmentsField.setAccessible(true);
            // The old handler's attachments and permissions maps are shared, not copied, so
            // existing attachments stay attached to the player.
            attachmentsField.set(permissible, attachmentsField.get(base));

            Field permissionsField = PermissibleBase.class.getDeclaredField("permissions");
            permissionsField.setAccessible(true);
            permissionsField.set(permissible, permissionsField.get(base));

            // The handler is swapped in only after both maps are transferred. A reflection failure
            // before this line leaves the player with its original handler.
            permField.set(p, permissible);
        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }
	
}
