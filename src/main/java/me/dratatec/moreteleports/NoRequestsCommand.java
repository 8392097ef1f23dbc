/*
 * Handles /ntr, which toggles whether a player blocks teleport requests through the shared
 * noRequests list. Turning blocking on also withdraws one pending request the player takes part
 * in, checking here requests before plain ones and received before sent. Each withdrawal removes
 * both mirrored map entries, cancels the expiry task stored under the requester, and messages both
 * players. Running the command again while blocked removes the player from the list.
 */
package me.dratatec.moreteleports;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class NoRequestsCommand implements CommandExecutor {

		private MoreTeleports plugin;
		
		public NoRequestsCommand(MoreTeleports plugin){
			this.plugin = plugin;
		}
		
		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
			
			if(sender instanceof Player){
				
				Player player = (Player) sender;
				
				// Only the label ntr is handled, so a call through any other alias skips
				// everything and reaches the final return false.
				if(label.equalsIgnoreCase("ntr")){
					if(player.hasPermission("moreteleports.ntr")){
						if(args.length == 0){
							// A player absent from the list is switched to blocking; one already
							// in it falls through to the re-enable branch below.
							if(!plugin.noRequests.contains(player)){
								plugin.noRequests.add(player);
								player.sendMessage(plugin.prefix + " §6You disabled Teleportation Requests");
								// Each branch returns, so at most one pending request is withdrawn
								// per command, the first match in this order.
								if(plugin.gotHereRequest.containsKey(player)){
									Player other = plugin.gotHereRequest.get(player);
									plugin.gotHereRequest.remove(player);
									plugin.sentHereRequest.remove(other);
									// The expiry id is stored under whoever sent the request,
									// which here is the other player.
									plugin.cancelExpire(plugin.stopHereExpire, other);
									player.sendMessage(plugin.prefix + " §6The Teleportation-Here Request of §a" + other.getDisplayName() + " §6was cancelled.");
									other.sendMessage(plugin.prefix + " §a" + player.getDisplayName() + " §6disabled Teleportation Requests.");
									other.sendMessage(plugin.prefix + " §6Your Teleportation-Here Request was cancelled.");
									return true;
								}
								if(plugin.sentHereRequest.containsKey(player)){
									Player other = plugin.sentHereRequest.get(player);
									plugin.sentHereRequest.remove(player);
									plugin.gotHereRequest.remove(other);
									// Here the player sent the request, so its own entry holds the
									// expiry id.
									plugin.cancelExpire(plugin.stopHereExpire, player);
									player.sendMessage(plugin.prefix + " §6Your Teleportation-Here Request to §a" + other.getDisplayName() + " §6was cancelled.");
									other.sendMessage(plugin.prefix + " §a" + player.getDisplayName() + " §6disabled Teleportation Requests.");
									other.sendMessage(plugin.prefix + " §6His Teleportation-Here Request was cancelled.");
									return true;
								}
								if(plugin.gotRequest.containsKey(player)){
									Player other = plugin.gotRequest.get(player);
									plugin.gotRequest.remove(player);
									plugin.sentRequest.remove(other);
									// The player received this plain request, so the requester's
									// task id is cancelled.
									plugin.cancelExpire(plugin.stopThereExpire, other);
									player.sendMessage(plugin.prefix + " §6The Teleportation Request of §a" + other.getDisplayName() + " §6was cancelled.");
									other.sendMessage(plugin.prefix + " §a" + player.getDisplayName() + " §6disabled Teleportation Requests.");
									other.sendMessage(plugin.prefix + " §6Your Teleportation Request was cancelled.");
									return true;
								}
								if(plugin.sentRequest.containsKey(player)){
									Player other = plugin.sentRequest.get(player);
									plugin.sentRequest.remove(player);
									plugin.gotRequest.remove(other);
									// The player sent this plain request, so its own task id is
									// cancelled.
									plugin.cancelExpire(plugin.stopThereExpire, player);
									player.sendMessage(plugin.prefix + " §6Your Teleportation Request to §a" + other.getDisplayName() + " §6was cancelled.");
									other.sendMessage(plugin.prefix + " §a" + player.getDisplayName() + " §6disabled Teleportation Requests.");
									other.sendMessage(plugin.prefix + " §6His Teleportation Request was cancelled.");
									return true;
								}
								// Blocking was switched on with no pending request to withdraw.
								return true;
							}
							plugin.noRequests.remove(player);
							player.sendMessage(plugin.prefix + " §6You enabled Teleportation Requests.");
							return true;
						}else{
							// Any argument count other than zero lands here, for example "/ntr on"
							// has length 1.
							player.sendMessage(plugin.tooManyArgs);
							player.sendMessage(plugin.prefix + " §a-> §e/ntr");
							return true;
						}
					}else{
						player.sendMessage(plugin.notEnoughPerms);
						return true;
					}
				}
			}else if (sender instanceof ConsoleCommandSender){
				// Console use prints to standard output instead of replying; other non-player
				// senders reach return false.
				System.out.println("[MoreTeleports] You can not perform this command in the Console!");
				return true;
			}
			return false;	
		}
}
