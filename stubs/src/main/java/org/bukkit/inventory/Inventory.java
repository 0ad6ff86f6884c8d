// Stand-in for the Bukkit API's Inventory.
package org.bukkit.inventory;

import lombok.Data;

@Data
public class Inventory {
    final String name;
    final ItemStack[] items;

    public int getSize() { return items.length; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    public String toString() {
        String text = name + ", " + items.length + " slots";
        for (int slot = 0; slot < items.length; slot++) if (items[slot] != null) text += "\n  " + slot + ": " + items[slot].getItemMeta();
        return text;
    }
}
