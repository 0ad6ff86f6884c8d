// Stand-in for the Bukkit API's Material; AIR comes first, so its id is 0.
package org.bukkit;

public enum Material {
    AIR, WATER_BUCKET, LAVA_BUCKET, RED_ROSE, POTION, BARRIER, ENCHANTMENT_TABLE, FIREBALL, NOTE_BLOCK, REDSTONE,
    SLIME_BALL, SNOW_BALL, COAL, EMERALD
}
