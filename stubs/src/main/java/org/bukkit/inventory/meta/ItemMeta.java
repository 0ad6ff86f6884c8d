// Stand-in for the Bukkit API's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.List;
import lombok.Data;

@Data
public class ItemMeta {
    String displayName;
    List<String> lore;
}
