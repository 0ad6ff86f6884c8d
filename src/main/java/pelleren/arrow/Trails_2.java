/*
 * Gives players a particle trail behind the arrows they shoot, chosen from a shared chest menu.
 * onEnable fills the 36-slot menu from three arrays that line up by index. The command opens the
 * menu, and a click stores the chosen particle id under the player's UUID in the in-memory
 * trails.yml configuration and saves it. When that player fires a bow, the stored id is read back
 * and a repeating task draws the particle at the arrow each tick until it lands or dies.
 */
package pelleren.arrow;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import pelleren.arrow.Trails.Metrics;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Trails_2 extends JavaPlugin implements Listener {

    public static final String TRAILS_NAMES = "Trails.Names";
    final File cfile = new File(getDataFolder(), "config.yml");
    final YamlConfiguration cFile = YamlConfiguration.loadConfiguration(cfile);

    /**
     * Per-player choices are kept under keys of the form "<uuid>.trail"; the file is loaded once
     * when the plugin object is built, and later reads and writes use this one in-memory copy.
     */
    final File pfile = new File(getDataFolder(), "trails.yml");
    final YamlConfiguration ptrails = YamlConfiguration.loadConfiguration(pfile);

    /**
     * Particle ids, one per menu slot; index i matches the display name and item type at index i
     * in onEnable, and the id becomes the item's lore, which later goes to ParticleEffect.valueOf.
     */
    public String idArray[] = {"DRIP_WATER","DRIP_LAVA","HEART","SPELL_WITCH","SPELL","BARRIER","ENCHANTMENT_TABLE",
            "FLAME","LAVA","NOTE","REDSTONE","SLIME","SNOWBALL","SPELL_INSTANT","SPELL_MOB","VILLAGER_ANGRY",
            "VILLAGER_HAPPY","WATER_SPLASH"};



    public File langfile = new File(getDataFolder(), "lang.yml");
    public YamlConfiguration langFile = YamlConfiguration.loadConfiguration(langfile);
    public String pname = getDescription().getName();


    /**
     * One menu is shared by all players; the click handler recognises it by this title.
     */
    public Inventory trailmenu = Bukkit.createInventory(null, 36, "Trail Menu");

    public String messageStart = ChatColor.GREEN + "[" + getDescription().getName() + "] " + ChatColor.AQUA;

    public void onEnable() {
        try {
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (IOException e) {
            getLogger().info("McStats failed to send data"); // Failed to submit the stats :-(
        }
        getLogger().info("Arrow Trails v" + getDescription().getVersion() + " loaded");
        Bukkit.getServer().getPluginManager().registerEvents(this, this);

        // 18 names, matching idArray by index.
        String nameArray[] = {"Water Trail","Lava Trail","Heart Trail","Witch Spell Trail",
                "Spell Trail","Barrier Trail","Enchanting Trail","Flame Trail","Lava Trail","Note Trail",
                "Rainbow Dust Trail","Slime Trail","Snowball Trail","Instant Spell Trail",
                "Mob Spell Trail","Angry Trail","Happy Trail","Water Splash Trail"};
        List<String> nameList = Arrays.asList(nameArray);

        if (!getDataFolder().exists()) getDataFolder().mkdir();

        if (!pfile.exists()) {
            try {
                pfile.createNewFile();
            } catch (IOException e) {
                getLogger().info("ERROR");
            }
        }
        int removedAmount = 0;
        // The item shown for each trail, also by index; each entry must name a Material constant
        // or valueOf throws.
        String itemArray[] = {"WATER_BUCKET","LAVA_BUCKET","RED_ROSE","POTION","POTION",
                            "BARRIER","ENCHANTMENT_TABLE","FIREBALL","LAVA_BUCKET","NOTE_BLOCK","REDSTONE","SLIME_BALL","SNOW_BALL",
                            "POTION","POTION","COAL","EMERALD","WATER_BUCKET"};
        List<String> idList = Arrays.asList(idArray);
        List<String> itemList = Arrays.asList(itemArray);
        try {
        // Trail i goes to slot i, so slots 0 to 17 hold the trails.
        for (int i = 0; i < idList.size(); i++) {
                ItemStack slot = new ItemStack(Material.valueOf(itemList.get(i)),1);
                ItemMeta slotm = slot.getItemMeta();
                slotm.setDisplayName(nameList.get(i));
                // The particle id is the only lore line; the click handler reads it back from lore
                // index 0.
                List<String> lore = Arrays.asList(idList.get(i));
                slotm.setLore(lore);
                slot.setItemMeta(slotm);
                trailmenu.setItem((i-removedAmount),slot);
        }
        } catch (NullPointerException e) {
            getLogger().info("An error occured, are all the configs set up right?");
            getLogger().info("Send your config files and the log to the plugin author if you think this is a bug!");
        }

        // The lore "Disabled" marks the off switch; the click handler stores it upper-cased as
        // "DISABLED", which the bow handler matches case-insensitively and skips.
        ItemStack disable = new ItemStack(Material.BARRIER,1);
        ItemMeta slotm = disable.getItemMeta();
        slotm.setDisplayName("Disable Trail");
        slotm.setLore(Arrays.asList("Disabled"));
        disable.setItemMeta(slotm);
        trailmenu.setItem(35,disable);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Makes sure the folder exists so trails.yml can be created in it.
        if (!getDataFolder().exists()) {
            getDataFolder().mkdir();
        }
        try {
            if (!pfile.exists()) {pfile.createNewFile();}
        } catch (IOException e) {
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onEntityShootBow(EntityShootBowEvent e) {
        String trail = "Disabled";
        // Only players have a stored trail, so other shooters are skipped.
        if (!(e.getEntity() instanceof Player)) {
            return;
        }
        Player p = ((Player) e.getEntity());
        Entity proj = e.getProjectile();
        // Players with no stored entry get no trail.
        if (trail.equals("Disabled") && ptrails.getString(p.getUniqueId() + ".trail") != null) {
            trail = ptrails.getString(p.getUniqueId() + ".trail");
            if (trail.equalsIgnoreCase("Disabled")) {
            } else {
                spawntrail(proj, p, trail);
            }
        }
    }


    @EventHandler
    public void trailmenu(InventoryClickEvent e) {
        // Clicks in any other inventory are left alone; the title match ignores case.
        if (!(e.getInventory().getName().equalsIgnoreCase("Trail Menu"))) { return; }
        // Raw slots at or past the menu size belong to the player's own inventory shown below it,
        // so those clicks pass through.
        if (e.getRawSlot() >= e.getInventory().getSize()) { return; }
        if (e.getCurrentItem() == null) { return; }
        if (e.getCurrentItem().getTypeId() == 0) { return; }
        // Items without lore are not menu entries
        if (e.getCurrentItem().getItemMeta().getLore() == null) { return; }
        // For a trail item this is the particle id, e.g. "FLAME"; for the disable item it becomes
        // "DISABLED".
        String iname = e.getCurrentItem().getItemMeta().getLore().get(0).toUpperCase();
        if ((e.getCurrentItem().getItemMeta().getLore().contains("Disabled"))) {
            // Both branches save at once so the choice survives a restart; cancelling keeps the
            // item in the menu.
            ptrails.set(e.getWhoClicked().getUniqueId() + ".trail", iname);
            saveFile(pfile, ptrails);
            loadConfig(pfile);
            e.getWhoClicked().sendMessage(messageStart + "You disabled your trail".replace("[trail]",e.getCurrentItem().getItemMeta().getDisplayName()));
            e.setCancelled(true);
        } else {
            ptrails.set(e.getWhoClicked().getUniqueId() + ".trail", iname);
            saveFile(pfile, ptrails);
            loadConfig(pfile);
            e.getWhoClicked().sendMessage(messageStart + "You selected [trail]".replace("[trail]",e.getCurrentItem().getItemMeta().getDisplayName()));
            e.setCancelled(true);
            // Only a trail choice closes the menu; disabling leaves it open.
            e.getWhoClicked().closeInventory();
        }

    }


    public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
        String cname = command.getName();

        // Only the bare command opens the menu; any arguments do nothing.
        if (args.length == 0) {
            if ((cname.equalsIgnoreCase("arrowtrail")) || (cname.equalsIgnoreCase("atrail")) || (cname.equalsIgnoreCase("arrowtrails")) || (cname.equalsIgnoreCase("atrails")) || (cname.equalsIgnoreCase("at"))) {
                // The menu is an inventory view, so console senders get nothing.
                if (!(sender instanceof Player)) { return true; }
                Player p = (Player) sender;
                p.openInventory(trailmenu);
            }
        }
        // Returning true every time means Bukkit never prints the command's usage text.
        return true;
    }

    public void spawntrail(final Entity proj, final Player p, String trail) {
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        final ParticleEffect effect = ParticleEffect.valueOf(trail);
        // A one-element array lets the runnable reach its own task id, which exists only after
        // scheduling returns, while captured locals must stay effectively final.
        final int[] task = new int[1];
        // Starts at once and repeats every tick (delay 0, period 1).
        task[0] = scheduler.scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                // The task stops when the arrow lands or is removed, so each arrow's task ends
                // with it.
                if (!(proj.isOnGround()) && !(proj.isDead())) {
                    effect.display(0, 0, 0, 10, 1, proj.getLocation(), 15);
                } else {
                    scheduler.cancelTask(task[0]);
                }
            }

        }, 0L, 1L);

    }

    /**
     * Writes yaml to file; the return value is always null.
     */
    public FileConfiguration saveFile(File file, YamlConfiguration yaml) {
        try {
            yaml.save(file);
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Reads the file fresh and, if the jar holds a resource with the same name, attaches it as
     * defaults for missing keys.
     */
    public FileConfiguration loadConfig(File file) {
        FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(file);
        InputStream defConfigStream = getResource(file.getName());

        if (defConfigStream != null) {
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            fileConfiguration.setDefaults(defConfig);
        }

        return fileConfiguration;
    }

}
