// Stand-in server host: the console as a command sender with every permission.
package standin;

import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

public class ConsoleSender implements CommandSender {
	@Override
	public void sendMessage(String message) {
		System.out.println(message);
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}

	@Override
	public boolean hasPermission(Permission perm) {
		return true;
	}

	@Override
	public boolean isOp() {
		return true;
	}

	/**
	 * Ignored here; Bukkit's console throws when its op status is changed.
	 */
	@Override
	public void setOp(boolean value) {
	}

	@Override
	public PermissionAttachment addAttachment(Plugin plugin) {
		return new PermissionAttachment(plugin, null);
	}
}
