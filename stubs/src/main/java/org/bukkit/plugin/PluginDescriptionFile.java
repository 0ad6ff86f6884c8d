// Stand-in for the Bukkit API's PluginDescriptionFile.
package org.bukkit.plugin;

import java.util.Map;
import lombok.Data;

@Data
public class PluginDescriptionFile {
    String name, version, main;
    Map<String, Object> commands;
}
