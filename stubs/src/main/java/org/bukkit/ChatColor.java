// Stand-in for the Bukkit API's ChatColor.
package org.bukkit;

public enum ChatColor {
    GREEN, AQUA;

    public String toString() { return this == GREEN ? "\u00a7a" : "\u00a7b"; }
}
