// Stand-in for the Bukkit API's EntityShootBowEvent.
package org.bukkit.event.entity;

import lombok.Data;
import org.bukkit.entity.Entity;

@Data
public class EntityShootBowEvent {
    final Entity entity, projectile;
}
