/* A plain stand-in of the Bukkit API of a Minecraft server, written for this project: only what the plugin calls. */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/** A flat world: solid GRASS up to and including y=45, AIR above, until a block is set. */
public class World {

	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(y <= 45 ? Material.GRASS : Material.AIR));
	}
}
