// Stand-in for the Bukkit API's Bukkit.
package org.bukkit;

import lombok.Getter;
import org.bukkit.inventory.*;

public class Bukkit {
    @Getter static Server server;

    /**
     * Drops the owner; Bukkit keeps it as the inventory's holder.
     */
    public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(title, new ItemStack[size]); }
}
