/*
 * Handles /tpra, which accepts the pending request addressed to the calling player. A normal
 * request recorded in gotRequest and sentRequest is checked first and moves its sender to the
 * accepter. Otherwise a here-request in gotHereRequest and sentHereRequest moves the accepter to
 * its sender. In both cases the two map entries are removed, and the sender's expiry task is
 * cancelled so it cannot later report an expiry.
 */
package me.dratatec.moreteleports;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class TeleportRequestAcceptCommand implements CommandExecutor{
	private MoreTeleports plugin;
	public TeleportRequestAcceptCommand(MoreTeleports plugin) {
		this.plugin = plugin;
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			final Player player = (Player)sender;
			if(label.equalsIgnoreCase("tpra")){
				if(player.hasPermission("moreteleports.tpra")){
					// Takes no arguments, because each player holds at most one pending request of
					// each kind.
					if(args.length == 0){
						// A pending normal request takes precedence; when it is present,
						// here-requests are never checked, even if the matching sentRequest entry
						// is missing.
						if(plugin.gotRequest.containsKey(player)){
							// Both maps must agree before anything moves; a one-sided entry is
							// reported as no request.
							if(plugin.sentRequest.containsKey(plugin.gotRequest.get(player))){
								Player pTeleportSent = plugin.gotRequest.get(player);
								// For a normal request, the requester travels to the accepter's
								// current location.
								pTeleportSent.teleport(player.getLocation());
								plugin.sentRequest.remove(pTeleportSent);
								plugin.gotRequest.remove(player);
								// Expiry task ids are stored under the sender, so the key is the
								// requester and not the accepter.
								plugin.cancelExpire(plugin.stopThereExpire, pTeleportSent);
								pTeleportSent.sendMessage(plugin.prefix+" §a"+player.getDisplayName()+" §6accepted your Teleportation Request.");
								pTeleportSent.sendMessage(plugin.prefix+" §6You were teleported to §a"+player.getDisplayName()+"§6.");
								player.sendMessage(plugin.prefix+"§6 You accepted the Teleportation Request of §a"+pTeleportSent.getDisplayName()+"§6.");
								player.sendMessage(plugin.prefix+"§a "+pTeleportSent.getDisplayName()+" §6was teleported to you.");
								return true;
							}else{
								player.sendMessage(plugin.prefix+" §cNo Teleportation Request was sent to you!");
								return true;
							}
						}else{
							if(plugin.gotHereRequest.containsKey(player)){
								if(plugin.sentHereRequest.containsKey(plugin.gotHereRequest.get(player))){
									Player pTeleportSent = plugin.gotHereRequest.get(player);
									// The direction is reversed here: the accepter travels to the
									// player who sent the here-request.
									player.teleport(pTeleportSent.getLocation());
									plugin.sentHereRequest.remove(pTeleportSent);
									plugin.gotHereRequest.remove(player);
									plugin.cancelExpire(plugin.stopHereExpire, pTeleportSent);
									pTeleportSent.sendMessage(plugin.prefix+" §a"+player.getDisplayName()+" §6accepted your Teleportation-Here Request.");
									pTeleportSent.sendMessage(plugin.prefix+" §a"+player.getDisplayName()+" §6was teleported to you.");
									player.sendMessage(plugin.prefix+"§6 You accepted the Teleportation-Here Request of §a"+pTeleportSent.getDisplayName()+"§6.");
									player.sendMessage(plugin.prefix+" §6You were teleported to §a"+pTeleportSent.getDisplayName()+"§6.");
									return true;
								}else{
									player.sendMessage(plugin.prefix+" §cNo Teleportation Request was sent to you!");
									return true;
								}
							}else{
								player.sendMessage(plugin.prefix+" §cNo Teleportation Request was sent to you!");
								return true;
							}
						}
					}else{
						// Any argument at all is rejected.
						player.sendMessage(plugin.prefix+" §cToo many arguments!");
						player.sendMessage(plugin.prefix+" §a-> §e/tpra");
						return true;
					}
				}else{
					player.sendMessage(plugin.prefix+" §cYou do not have enough permissions to perform this command!");
					return true;
				}
			}
		}else{
			if(sender instanceof ConsoleCommandSender){
				System.out.println("[MoreTeleports] You can not perform this command in the Console!");
				// Unlike the here-request command, the console refusal returns true.
				return true;
			}
		}
		return false;
	}
}
