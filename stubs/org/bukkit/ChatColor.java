/* A plain stand-in of the Bukkit API of a Minecraft server, written for this project: only what the plugin calls. */
package org.bukkit;

public final class ChatColor {

	private ChatColor() {
	}

	/** Removes the game's colour and format codes, a § and one of 0-9, a-f, k-o or r. */
	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("(?i)§[0-9a-fk-or]", "");
	}
}
