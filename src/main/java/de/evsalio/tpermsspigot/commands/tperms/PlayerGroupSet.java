/*
 * Handles the command that puts a player into a group: an unknown group id is rejected with an
 * error message, otherwise the assignment is stored through GroupManagerSpigot, keyed by UUID when
 * the player is online and by the given name when not. The player's entry in the permissions
 * configuration is then reconciled: an online player's lowercase-name entry is moved under the
 * UUID key, a missing entry is created with the default group, and the file is saved. For an
 * online player the permissible is re-injected and the tab list name refreshed before the sender
 * gets the success message.
 */
package de.evsalio.tpermsspigot.commands.tperms;

import de.evsalio.tperms.ConfigurationManagerSpigot;
import de.evsalio.tperms.Group;
import de.evsalio.tperms.GroupManager;
import de.evsalio.tperms.GroupManagerSpigot;
import de.evsalio.tpermsspigot.utils.TPermissible;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayerGroupSet {

	public static void run(CommandSender sender, String playername, String groupId) {

        // Bukkit.getPlayer(String) is deprecated in Bukkit and returns null when no online player
        // matches, which selects the name-based path below.
        @SuppressWarnings("deprecation")
        Player p = Bukkit.getPlayer(playername);
        // Checked before anything is changed, so an unknown id leaves the stored data untouched.
        if(!GroupManager.groupExists(groupId)) {
            sender.sendMessage(ConfigurationManagerSpigot.prefix + "§4" + ConfigurationManagerSpigot.messages.getString("command_error_group_doesnt_exists"));
            return;
        }
        String name = "";
        UUID uuid = null;
        if(p != null) {
            GroupManagerSpigot.setUserGroup(p.getUniqueId(), GroupManager.getGroupById(groupId));
            // Lowercased because the name-based configuration keys below are built from this
            // lowercase name.
            name = p.getName().toLowerCase();
            uuid = p.getUniqueId();
            // Replaces the online player's permissible with a new TPermissible created after the
            // group change.
            TPermissible.injectPlayer(p, new TPermissible(p));
        } else {
            GroupManagerSpigot.setUserGroup(playername, GroupManager.getGroupById(groupId));
            name = playername.toLowerCase();
        }
        // uuid is only assigned on the online path, so a non-null value here means the player is
        // online.
        if (uuid != null) {
            if (ConfigurationManagerSpigot.permissionsSpigotC.contains("permissions.users." + uuid.toString())) {
                groupId = ConfigurationManagerSpigot.permissionsSpigotC.getString("permissions.users." + uuid.toString() + ".group");
            } else if (ConfigurationManagerSpigot.permissionsSpigotC.contains("permissions.users." + name)) {
                groupId = ConfigurationManagerSpigot.permissionsSpigotC.getString("permissions.users." + name + ".group");
                ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.users." + uuid.toString() + ".group", groupId);
                ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.users." + name, null);
                ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC, ConfigurationManagerSpigot.permissionsF);
            } else {
                // With no entry under either key, the group named in permissions.groups.default is
                // written for the UUID.
                groupId = ConfigurationManagerSpigot.permissionsSpigotC.getString("permissions.groups.default");
                ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.users." + uuid.toString() + ".group", groupId);
                ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC, ConfigurationManagerSpigot.permissionsF);
            }
        } else {
            // Offline players can only be stored under their lowercase name, since no UUID is
            // known here.
            if (ConfigurationManagerSpigot.permissionsSpigotC.contains("permissions.users." + name)) {
                groupId = ConfigurationManagerSpigot.permissionsSpigotC.getString("permissions.users." + name + ".group");
                ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.users." + name + ".group", groupId);
                ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC, ConfigurationManagerSpigot.permissionsF);
            } else {
                groupId = ConfigurationManagerSpigot.permissionsSpigotC.getString("permissions.groups.default");
                ConfigurationManagerSpigot.permissionsSpigotC.set("permissions.users." + name + ".group", groupId);
                ConfigurationManagerSpigot.saveConfiguration(ConfigurationManagerSpigot.permissionsSpigotC, ConfigurationManagerSpigot.permissionsF);
            }
        }
        // Only an online player has a tab list entry to update
        if (p != null) {
            // The tab prefix comes from GroupManager's view of the player, not from groupId, which
            // the configuration lookups above may have reassigned.
            Group group = GroupManager.getUserGroup(p.getUniqueId());
            p.setPlayerListName(group.getTabPrefix() + p.getName());
        }
        sender.sendMessage(ConfigurationManagerSpigot.prefix + "§a" + ConfigurationManagerSpigot.messages.getString("command_information_player_group_set_successful"));
    }
}
