// Stand-in for the Bukkit API's Player.
package org.bukkit.entity;

import java.util.UUID;
import lombok.Getter;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends Entity implements CommandSender {
    @Getter final String name;
    public Inventory openInventory;

    public Player(String name, Location location) { super(UUID.nameUUIDFromBytes(name.getBytes()), location); this.name = name; }

    public void sendMessage(String message) { System.out.println(name + " sees " + message.replaceAll("\u00a7.", "")); }

    public void openInventory(Inventory inventory) { System.out.println(name + " sees " + (openInventory = inventory)); }

    /**
     * With no menu open this throws, where Bukkit does nothing.
     */
    public void closeInventory() { System.out.println(name + " closes " + openInventory.getName()); openInventory = null; }

    /**
     * Prints instead of spawning; offsets and extra are ignored.
     */
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        System.out.println(name + " sees " + count + " " + particle + " at " + location);
    }
}
