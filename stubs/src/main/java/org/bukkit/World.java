// Stand-in for the Bukkit API's World.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;

public class World {
    final Map<String, Player> players = new LinkedHashMap<>();

    public List<Player> getPlayers() { return new ArrayList<>(players.values()); }
}
