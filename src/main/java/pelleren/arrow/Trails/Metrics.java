/*
 * Reports usage stats over HTTP: the constructor loads or creates PluginMetrics/config.yml next to
 * the plugin's data folder, and start posts its guid and the plugin version to the configured url
 * plus the plugin name, now and then every fifteen minutes.
 */
package pelleren.arrow.Trails;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
    private final JavaPlugin plugin;
    private final YamlConfiguration config;

    public Metrics(JavaPlugin plugin) throws IOException {
        this.plugin = plugin;
        File file = new File(plugin.getDataFolder().getParentFile(), "PluginMetrics/config.yml");
        config = YamlConfiguration.loadConfiguration(file);
        // Only a config without a guid is rewritten; then both guid and url are set, replacing any
        // url already there.
        if (config.getString("guid") == null) {
            config.set("guid", UUID.randomUUID().toString());
            config.set("url", "http://report.mcstats.org/plugin/");
            config.save(file);
        }
    }

    public void start() {
        // A daemon timer thread does not keep the JVM from exiting once the server's main returns.
        new Timer(true).scheduleAtFixedRate(new TimerTask() {
            public void run() {
                try {
                    HttpURLConnection post = (HttpURLConnection) new URL(config.getString("url") + plugin.getDescription().getName()).openConnection();
                    post.setDoOutput(true);
                    post.getOutputStream().write(("guid=" + config.getString("guid") + "&version=" + plugin.getDescription().getVersion()).getBytes());
                    if (post.getResponseCode() != 200) throw new IOException();
                } catch (IOException e) {
                    plugin.getLogger().info("McStats failed to send data");
                }
            }
        }, 0, 15 * 60 * 1000);
    }
}
