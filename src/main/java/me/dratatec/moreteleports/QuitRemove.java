/*
 * Listens for players leaving and withdraws a pending request they were part of, so no map keeps a
 * player who is offline. The quitting player's role is checked in order: received plain, sent
 * plain, received here, sent here. The first match has both mirrored entries removed, the expiry
 * task stored under the requester cancelled, and the remaining player told. The else-if chain
 * means only one request is cleared per quit.
 */
package me.dratatec.moreteleports;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitRemove implements Listener{
	
	private MoreTeleports plugin;
	
	public QuitRemove(MoreTeleports plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		Player player = e.getPlayer();
		if(plugin.gotRequest.containsKey(player)){
			Player other = plugin.gotRequest.get(player);
			// The requester is looked up before gotRequest loses its entry; removing first would
			// make this lookup return null.
			plugin.sentRequest.remove(plugin.gotRequest.get(player));
			plugin.gotRequest.remove(player);
			// The expiry id lives under the requester, the other player, since the quitter was the
			// receiver.
			plugin.cancelExpire(plugin.stopThereExpire, other);
			other.sendMessage(plugin.prefix + " §6Your Teleportation Request to §a" + player.getDisplayName() + " §6was cancelled, the Player left the Game.");
		}else if(plugin.sentRequest.containsKey(player)){
			Player other = plugin.sentRequest.get(player);
			plugin.sentRequest.remove(player);
			plugin.gotRequest.remove(other);
			// The quitter sent this request, so its own entry holds the task id.
			plugin.cancelExpire(plugin.stopThereExpire, player);
			other.sendMessage(plugin.prefix + " §6The Teleportation Request of §a" + player.getDisplayName() + " §6was cancelled, the Player left the Game.");
		}else if(plugin.gotHereRequest.containsKey(player)){
			Player other = plugin.gotHereRequest.get(player);
			// As with plain requests, the lookup must run before the gotHereRequest entry is
			// removed.
			plugin.sentHereRequest.remove(plugin.gotHereRequest.get(player));
			plugin.gotHereRequest.remove(player);
			plugin.cancelExpire(plugin.stopHereExpire, other);
			other.sendMessage(plugin.prefix + " §6Your Teleportation-Here Request to §a" + player.getDisplayName() + " §6was cancelled, the Player left the Game.");
		}else if(plugin.sentHereRequest.containsKey(player)){
			Player other = plugin.sentHereRequest.get(player);
			plugin.sentHereRequest.remove(player);
			plugin.gotHereRequest.remove(other);
			// The quitter was the here-request sender, so its own task id is cancelled.
			plugin.cancelExpire(plugin.stopHereExpire, player);
			other.sendMessage(plugin.prefix + " §6The Teleportation-Here Request of §a" + player.getDisplayName() + " §6was cancelled, the Player left the Game.");
		}
	}
}
