// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A file that is not there gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
				Object data = new Yaml().load(in);
				if (data instanceof Map) {
					config.root.putAll(withTextKeys((Map<?, ?>) data));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	/** YAML reads a key such as 1 as a number; paths name every key as text. */
	private static Map<String, Object> withTextKeys(Map<?, ?> map) {
		Map<String, Object> result = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : map.entrySet()) {
			Object value = e.getValue() instanceof Map ? withTextKeys((Map<?, ?>) e.getValue()) : e.getValue();
			result.put(String.valueOf(e.getKey()), value);
		}
		return result;
	}
}
