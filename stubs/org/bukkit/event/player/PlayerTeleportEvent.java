/* A plain stand-in of the Bukkit API of a Minecraft server, written for this project: only what the plugin calls. */
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/** Fired before a player is teleported, with where they stood and where they go. */
public class PlayerTeleportEvent extends PlayerEvent {

	private final Location from;
	private final Location to;

	/**
	 * Not cancellable in this stub, unlike Bukkit's teleport event.
	 */
	public PlayerTeleportEvent(Player player, Location from, Location to) {
		super(player);
		this.from = from;
		this.to = to;
	}

	public Location getFrom() {
		return from;
	}

	public Location getTo() {
		return to;
	}
}
