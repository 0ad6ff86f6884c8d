// Stand-in for the Bukkit API's InventoryClickEvent.
package org.bukkit.event.inventory;

import lombok.Data;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Carries no view or click type.
 */
@Data
public class InventoryClickEvent {
    final Inventory inventory;
    final ItemStack currentItem;
    final Player whoClicked;
    final int rawSlot;
    boolean cancelled;
}
