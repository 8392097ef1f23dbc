/* A plain stand-in of the Bukkit API of a Minecraft server, written for this project: only what the plugin calls. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Player implements CommandSender {

	private final String name;
	private final boolean op;
	private Location location;

	public Player(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
	}

	public String getDisplayName() {
		return name;
	}

	/** The same for every player who joins under this name. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	/** An op has every permission, another player none: the default for undeclared permissions. */
	public boolean hasPermission(String permission) {
		// Ignores the permission named, unlike Bukkit, which also checks what was granted to this
		// player.
		return op;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/** A copy: changing it does not move the player. */
	public Location getLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		Bukkit.getServer().getPluginManager().callEvent(new PlayerTeleportEvent(this, getLocation(), to));
		walkTo(to);
		return true;
	}

	/** The player walks there, as the server moves them; no teleport event. */
	public void walkTo(Location to) {
		location = to;
	}
}
