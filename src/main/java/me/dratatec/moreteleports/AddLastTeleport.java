package me.dratatec.moreteleports;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

/**
 * Records where a player stood before each teleport, so /btp can bring them back there.
 */
public class AddLastTeleport implements Listener{
	
	private MoreTeleports plugin;
	
	public AddLastTeleport(MoreTeleports plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onTeleport(PlayerTeleportEvent e){
		// One entry per player: each teleport replaces the previous start, so /btp only knows the
		// latest one.
		plugin.lastLocation.put(e.getPlayer(), e.getFrom());
	}
}
