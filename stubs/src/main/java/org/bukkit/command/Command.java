// Stand-in for the Bukkit API: only the members this plugin calls.
package org.bukkit.command;

public class Command {
}
