// Stand-in for the Bukkit API's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import lombok.Setter;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    Map<String, Object> values = new LinkedHashMap<>();
    @Setter FileConfiguration defaults;

    public String getString(String path) {
        // Path is one flat key; Bukkit splits dotted paths into nested sections.
        Object value = values.get(path);
        return value != null ? value.toString() : defaults != null ? defaults.getString(path) : null;
    }

    public void set(String path, Object value) { values.put(path, value); }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) { new Yaml().dump(values, writer); }
    }
}
