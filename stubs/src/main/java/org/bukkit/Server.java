// Stand-in for the Minecraft server: loads the plugin jars named on its command line, then takes what players do
// from standard input, one line each: "join NAME X", "NAME /LABEL ARGS", "NAME click SLOT", "NAME shoot", "tick N".
// Slots past the menu's are the player's own, holding an item with the lore that ends the line.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;
import lombok.Getter;
import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    @Getter final PluginManager pluginManager = new PluginManager();
    @Getter final BukkitScheduler scheduler = new BukkitScheduler();
    final World world = new World();
    final Map<String, JavaPlugin> commands = new HashMap<>();

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Server server = Bukkit.server = new Server();
        for (String jar : args) {
            ClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Server.class.getClassLoader());
            PluginDescriptionFile description = new Yaml().loadAs(loader.getResourceAsStream("plugin.yml"), PluginDescriptionFile.class);
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
            for (String label : description.getCommands().keySet()) server.commands.put(label, plugin);
            plugin.onLoad();
            // Each plugin is loaded and enabled before the next jar is read; Bukkit calls onLoad
            // for all plugins before enabling any.
            plugin.onEnable();
        }
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String[] words = in.nextLine().trim().split(" +");
            Player player = server.world.players.get(words[0]);
            try {
                if (words[0].equals("tick")) for (int i = Integer.parseInt(words[1]); i > 0; i--) server.scheduler.tick();
                else if (words[0].equals("join")) server.world.players.put(words[1], new Player(words[1], new Location(server.world, Double.parseDouble(words[2]), 64, 0)));
                else if (words[1].equals("click")) {
                    int slot = Integer.parseInt(words[2]);
                    ItemStack own = new ItemStack(Material.COAL, 1);
                    own.getItemMeta().setLore(Arrays.asList(words).subList(3, words.length));
                    if (player.openInventory != null) server.pluginManager.callEvent(new InventoryClickEvent(player.openInventory, slot < player.openInventory.getSize() ? player.openInventory.getItem(slot) : own, player, slot));
                } else if (words[1].equals("shoot")) {
                    Entity arrow = new Entity(UUID.randomUUID(), player.getLocation());
                    server.scheduler.scheduleSyncRepeatingTask(null, () -> arrow.setOnGround(true), 5, 1);
                    server.pluginManager.callEvent(new EntityShootBowEvent(player, arrow));
                } else {
                    String label = words[1].substring(1);
                    // An unknown label gives a NullPointerException printed as a stack trace, and
                    // a false return is ignored; Bukkit instead tells the sender.
                    server.commands.get(label).onCommand(player, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
