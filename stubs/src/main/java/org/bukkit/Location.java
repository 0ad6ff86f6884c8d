// Stand-in for the Bukkit API's Location.
package org.bukkit;

import lombok.Data;
import lombok.ToString;

@Data
@ToString(exclude = "world")
public class Location {
    final World world;
    final double x, y, z;

    /**
     * Ignores world; Bukkit throws across worlds.
     */
    public double distanceSquared(Location o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }
}
