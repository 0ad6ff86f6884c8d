// Stand-in for the Bukkit API's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        // Malformed YAML throws here; Bukkit logs it and returns an empty configuration.
        try (InputStream in = new FileInputStream(file)) { return loadConfiguration(in); } catch (IOException e) { return new YamlConfiguration(); }
    }

    public static YamlConfiguration loadConfiguration(InputStream in) {
        YamlConfiguration configuration = new YamlConfiguration();
        Map<String, Object> values = new Yaml().load(in);
        if (values != null) configuration.values = values;
        return configuration;
    }
}
