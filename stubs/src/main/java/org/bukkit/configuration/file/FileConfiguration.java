// Stand-in for the Bukkit API: only the members this plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<>();

	public abstract void load(File file) throws IOException, InvalidConfigurationException;

	public abstract void save(File file) throws IOException;

	/**
	 * Makes a new options object each call; Bukkit keeps one per configuration.
	 */
	public FileConfigurationOptions options() {
		return new FileConfigurationOptions();
	}

	// Follows a dotted path through nested maps; null if any part is missing.
	private Object get(String path) {
		Object o = root;
		for (String key : path.split("\\.")) {
			if (!(o instanceof Map))
				return null;
			o = ((Map<?, ?>) o).get(key);
		}
		return o;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public List<String> getStringList(String path) {
		ArrayList<String> list = new ArrayList<>();
		Object o = get(path);
		// Every element is added via String.valueOf, nulls and maps included; Bukkit keeps only
		// strings and primitive wrappers.
		if (o instanceof List)
			for (Object e : (List<?>) o)
				list.add(String.valueOf(e));
		return list;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<Object, Object> map = (Map<Object, Object>) (Map<?, ?>) root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = map.get(keys[i]);
			if (!(next instanceof Map)) {
				if (value == null)
					return;
				next = new LinkedHashMap<Object, Object>();
				map.put(keys[i], next);
			}
			map = (Map<Object, Object>) next;
		}
		if (value == null)
			map.remove(keys[keys.length - 1]);
		else
			map.put(keys[keys.length - 1], value);
	}
}
