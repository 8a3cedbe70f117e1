/*
 * Keeps the BungeeCord side's permissions file and its loaded configuration, and writes a
 * configuration back to disk as YAML. The file path is relative to the server's working folder.
 */
package de.evsalio.tperms;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

/*
 * The BungeeCord permissions file, which Group saves to when no Spigot configuration is loaded.
 */
public class ConfigurationManagerBungee {
	
	// permissions
	public static File permissionsF = new File("plugins/T-Perms/", "permissions.yml");
	/**
	 * Stays null until it is assigned outside this class; saveConfiguration takes its
	 * configuration as an argument and never reads this field.
	 */
	public static Configuration permissionsBungeeC;
	
	/**
	 * Writes the whole configuration over the file. An IOException is only printed, so callers
	 * cannot tell a failed save from a good one.
	 */
	public static void saveConfiguration(Configuration config, File file) {
		// save Configuration, printing any I/O error
		try {
			ConfigurationProvider.getProvider(YamlConfiguration.class).save(config, file);
		} catch (IOException io) {
			io.printStackTrace();
		}
	}
}
