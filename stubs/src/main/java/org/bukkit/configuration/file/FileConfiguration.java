// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A tree of sections kept in file order; a path is section names joined by '.'. A missing value
 * reads as null, 0, false or an empty list.
 */
public class FileConfiguration {
	protected final Map<String, Object> root = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	private Map<String, Object> parent(String[] keys, boolean create) {
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				if (!create) {
					return null;
				}
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		return section;
	}

	public Object get(String path) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = parent(keys, false);
		return section == null ? null : section.get(keys[keys.length - 1]);
	}

	/** A null value removes the key. */
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		if (value == null) {
			Map<String, Object> section = parent(keys, false);
			if (section != null) {
				section.remove(keys[keys.length - 1]);
			}
		} else {
			parent(keys, true).put(keys[keys.length - 1], value);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public void createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
	}

	/** The keys of the top level, in file order; deep lists are not asked for by the plug-in. */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(root.keySet());
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null || o instanceof Map ? null : o.toString();
	}

	public int getInt(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	public long getLong(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).longValue() : 0;
	}

	public double getDouble(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object o = get(path);
		if (o instanceof List) {
			for (Object item : (List<?>) o) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public void save(File file) throws IOException {
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(root, out);
		}
	}
}
