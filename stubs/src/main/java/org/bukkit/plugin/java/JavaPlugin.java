// Stand-in for the Bukkit API's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.Logger;
import lombok.Getter;
import org.bukkit.command.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

@Getter
public class JavaPlugin {
    /**
     * Reads plugin.yml itself from the class's loader; Bukkit hands the description in.
     */
    final PluginDescriptionFile description = new Yaml().loadAs(getResource("plugin.yml"), PluginDescriptionFile.class);
    final File dataFolder = new File("plugins", description.getName());
    final Logger logger = Logger.getLogger(description.getName());

    public InputStream getResource(String name) { return getClass().getClassLoader().getResourceAsStream(name); }

    public void onLoad() {}

    public void onEnable() {}

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
