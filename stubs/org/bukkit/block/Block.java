/* A plain stand-in of the Bukkit API of a Minecraft server, written for this project: only what the plugin calls. */
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

	private Material type;
	private final String[] lines = {"", "", "", ""};

	public Block(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	/** A sign block's state reads and writes the four lines that the block keeps. */
	public BlockState getState() {
		return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(lines) : new BlockState();
	}
}
