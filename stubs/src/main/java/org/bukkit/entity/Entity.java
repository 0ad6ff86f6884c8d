// Stand-in for the Bukkit API's Entity.
package org.bukkit.entity;

import java.util.UUID;
import lombok.Data;
import org.bukkit.Location;

@Data
public class Entity {
    final UUID uniqueId;
    final Location location;
    boolean onGround, dead;
}
