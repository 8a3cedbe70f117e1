/*
 * Copies the bundled config.yml and permissions.yml into plugins/T-Perms when they are missing,
 * loads both into static YAML configurations, builds a Group for every id in permissions.grouplist
 * and registers it in GroupManager. It then derives the locale and message bundle from the
 * language setting. setupConfigs must run before setupLanguage, because setupLanguage reads
 * configSpigotC. Group and TPermsSpigot change permissionsSpigotC directly and write it back
 * through saveConfiguration.
 */
package de.evsalio.tperms;

import de.evsalio.tpermsspigot.TPermsSpigot;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/*
 * Reading and setting up configurations.
 */
public class ConfigurationManagerSpigot {
	/**
	 * Prepended to console messages; the § pairs are Minecraft formatting codes.
	 */
	public static String prefix = "§8[§bT-Perms§8] §f";
	
	// Language
	public static Locale currentLocale;
	/**
	 * Null until setupLanguage has run.
	 */
	public static ResourceBundle messages;
		
	// configuration
	public static File configF = new File("plugins/T-Perms/", "config.yml");
	public static FileConfiguration configSpigotC;
	
	// permissions
	public static File permissionsF = new File("plugins/T-Perms/", "permissions.yml");
	/**
	 * Null until setupConfigs runs; Group treats a non-null value as the sign that it runs on
	 * Spigot rather than Bungee.
	 */
	public static FileConfiguration permissionsSpigotC;
	
	@SuppressWarnings("deprecation")
	public static void setupConfigs(TPermsSpigot pl) {
		// config.yml
		if (!configF.exists()) {
			configF.getParentFile().mkdirs();
			// Copying only when the file is absent keeps a server owner's edits from being
			// overwritten on later starts.
			copy(pl.getResource("config.yml"), configF);
		}
		
		// permissions.yml
		if (!permissionsF.exists()) {
			permissionsF.getParentFile().mkdirs();
			copy(pl.getResource("permissions.yml"), permissionsF);
		}

		// loading FileConfiguration
		configSpigotC 	 	= YamlConfiguration.loadConfiguration(configF);
		permissionsSpigotC  = new YamlConfiguration();
		try {
			permissionsSpigotC.load(permissionsF);
		} catch (IOException | InvalidConfigurationException e) {
			// Going on with an empty configuration would save it over the file.
			throw new IllegalStateException(e);
		}
		
		// setting up groups
		for (String groupId : permissionsSpigotC.getStringList("permissions.grouplist")) {
			// A listed id with no section under permissions.groups still becomes a group with
			// empty prefixes, an empty list and no parent; a repeated id replaces the earlier
			// entry in GroupManager.
			Group group = new Group(groupId);
			
			if (permissionsSpigotC.contains("permissions.groups." + groupId + ".permissions")) {
				group.setPermissions((ArrayList<String>) permissionsSpigotC.getStringList("permissions.groups." + groupId + ".permissions"));
			}
			
			if (permissionsSpigotC.contains("permissions.groups." + groupId + ".tabprefix")) {
				// '&' codes become § codes, so "&c[Admin] " is stored as "§c[Admin] ".
				group.setTabPrefix(ChatColor.translateAlternateColorCodes('&', permissionsSpigotC.getString("permissions.groups." + groupId + ".tabprefix")));
			}
			
			if (permissionsSpigotC.contains("permissions.groups." + groupId + ".chatprefix")) {
				group.setChatPrefix(ChatColor.translateAlternateColorCodes('&', permissionsSpigotC.getString("permissions.groups." + groupId + ".chatprefix")));
			}
			
			if (permissionsSpigotC.contains("permissions.groups." + groupId + ".parent")) {
				// Only the parent's id is kept; hasPermission resolves it through GroupManager on
				// each check.
				group.setParent(permissionsSpigotC.getString("permissions.groups." + groupId + ".parent"));
			}
			
			GroupManager.groups.put(groupId, group);
		}
	}
	
	public static void setupLanguage() {
		String language = "";
		String country  = "";
		
		// getting language
		language = configSpigotC.getString("language").split("_")[0];
		// The setting must have the form language_COUNTRY: "de_DE" gives "de" and "DE", while a
		// value without '_' has no second part and throws here.
		country  = configSpigotC.getString("language").split("_")[1];
		
		// setting up the language
		currentLocale = new Locale(language, country);
		// Looks up lang_de_DE and its fallbacks on the classpath, following ResourceBundle's usual
		// search order.
		messages 	  = ResourceBundle.getBundle("lang", currentLocale);
	}
	
	public static void saveConfiguration(FileConfiguration config, File file) {
		// save FileConfiguration, printing any I/O error
		try {
			config.options().copyDefaults();
			config.save(file);
		} catch (IOException io) {
			// Errors are only printed, so the caller goes on with the change held in memory but
			// not on disk.
			io.printStackTrace();
		}
	}
	
	/*
	 * Copying a stream (e.g. a default configuration bundled with the plugin) into a file
	 */
	public static void copy(InputStream in, File f) {
		try {
			OutputStream out = new FileOutputStream(f);
			byte[] buf = new byte[1024];
			int len;

			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			
			out.close();
			in.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
