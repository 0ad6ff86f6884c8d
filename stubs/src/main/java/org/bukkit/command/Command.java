// Stand-in for the Bukkit API's Command.
package org.bukkit.command;

import lombok.Data;

@Data
public class Command {
    final String name;
}
