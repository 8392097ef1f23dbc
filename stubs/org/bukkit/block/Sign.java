/* A plain stand-in of the Bukkit API of a Minecraft server, written for this project: only what the plugin calls. */
package org.bukkit.block;

public class Sign extends BlockState {

	private final String[] lines;

	Sign(String[] lines) {
		this.lines = lines;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		// Writes to the block at once; in Bukkit a sign state needs update() first.
		lines[index] = line;
	}
}
