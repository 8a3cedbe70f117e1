// Stand-in for the Bukkit API: only the members this plugin calls.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	/**
	 * Always false; Bukkit returns the flag set through copyDefaults(boolean).
	 */
	public boolean copyDefaults() {
		return false;
	}
}
