// Stand-in for the Bukkit API's ItemStack.
package org.bukkit.inventory;

import lombok.Data;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

@Data
public class ItemStack {
    final Material type;
    final int amount;
    /**
     * Live meta; Bukkit's getItemMeta returns a copy.
     */
    ItemMeta itemMeta = new ItemMeta();

    public int getTypeId() { return type.ordinal(); }
}
