/*
 * Sends particles to nearby players: display looks up the Bukkit Particle named like the constant
 * and spawns it for each player in center's world standing within range blocks of center.
 */
package pelleren.arrow;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

public enum ParticleEffect {
    DRIP_WATER, DRIP_LAVA, HEART, SPELL_WITCH, SPELL, BARRIER, ENCHANTMENT_TABLE, FLAME, LAVA, NOTE, REDSTONE, SLIME,
    SNOWBALL, SPELL_INSTANT, SPELL_MOB, VILLAGER_ANGRY, VILLAGER_HAPPY, WATER_SPLASH;

    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
        for (Player player : center.getWorld().getPlayers()) {
            if (player.getLocation().distanceSquared(center) <= range * range) {
                // valueOf throws IllegalArgumentException when Particle has no constant of this
                // name.
                player.spawnParticle(Particle.valueOf(name()), center, amount, offsetX, offsetY, offsetZ, speed);
            }
        }
    }
}
