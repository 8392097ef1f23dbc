/*
 * Toggles here-request auto-accept for the sending player by adding them to or removing them from
 * plugin.teleportHereAutoAccept. Enabling is refused while the player is in plugin.noRequests. If
 * auto-accept is switched on while plugin.gotHereRequest holds a pending request for the player,
 * that request is accepted at once. The player is moved to the requester, the entries in
 * gotHereRequest and sentHereRequest are removed, and the requester is passed to
 * plugin.cancelExpire with stopHereExpire.
 */
package me.dratatec.moreteleports;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class TeleportHereAutoAccept implements CommandExecutor{
	
	private MoreTeleports plugin;
	public TeleportHereAutoAccept(MoreTeleports plugin){
		
		this.plugin = plugin;
		
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player){
			
			Player player = (Player) sender;
			
			if(label.equalsIgnoreCase("tphaa")){
				
				if(player.hasPermission("moreteleports.tphaa")){
					
					if(args.length == 0){
						
						// Membership picks the direction: an absent player is enabled, a present
						// player falls through to the disable path below.
						if(!plugin.teleportHereAutoAccept.contains(player)){
							
							if(!plugin.noRequests.contains(player)){
								
								plugin.teleportHereAutoAccept.add(player);
								player.sendMessage(plugin.prefix + " §6You enabled AutoAccept!");
								
								// gotHereRequest is keyed by the receiving player and gives the
								// requester whose here-request is waiting.
								if(plugin.gotHereRequest.containsKey(player)){
									
									if(plugin.gotHereRequest.get(player) != null){
										
										Player nowTeleportPlayer = plugin.gotHereRequest.get(player);
										
										// The receiving player is moved to the requester's current
										// location, not the other way round.
										player.teleport(nowTeleportPlayer.getLocation());
										
										plugin.gotHereRequest.remove(player);
										plugin.sentHereRequest.remove(nowTeleportPlayer);
										
										plugin.cancelExpire(plugin.stopHereExpire, nowTeleportPlayer);
										
										player.sendMessage(plugin.prefix + " §6You were teleported to §a" + nowTeleportPlayer.getDisplayName() + "§6.");
										nowTeleportPlayer.sendMessage(plugin.prefix + " §a" + player.getDisplayName() + " §6enabled AutoAccept.");
										nowTeleportPlayer.sendMessage(plugin.prefix + " §a" + player.getDisplayName() + " §6was teleported to you.");
										
										return true;
										
									} else {
										
										// With no requester stored under the key, the entry is
										// cleared from the other structures and removed from
										// gotHereRequest only after the message has read it.
										plugin.sentHereRequest.remove(plugin.gotHereRequest.get(player));
										plugin.cancelExpire(plugin.stopHereExpire, plugin.gotHereRequest.get(player));
										
										player.sendMessage(plugin.prefix + " §a" + plugin.gotHereRequest.get(player) + " §cis not online. His Teleportation-Here Request was cancelled");
										
										plugin.gotHereRequest.remove(player);
										return true;
										
									}
									
								}
								
								// No pending request: auto-accept is now on and nothing else
								// happens.
								return true;
								
							}
							
							player.sendMessage(plugin.prefix + " §cYou can not enable AutoAccept if you disabled Teleportation Requests!");
							return true;
							
						}
						
						plugin.teleportHereAutoAccept.remove(player);
						
						player.sendMessage(plugin.prefix + " §6You disabled AutoAccept!");
						
						return true;
						
					} else {
						
						player.sendMessage(plugin.prefix + " §cToo many arguments!");
						return true;
						
					}
					
				} else {
					
					player.sendMessage(plugin.prefix + " §cYou do not have enough permissions to perform this command!");
					return true;
					
				}
				
			}
			
		} else if (sender instanceof ConsoleCommandSender){
			
			System.out.println("[MoreTeleports] You can not perform this command in the Console!");
			
			// Unlike the warp and tph commands, a console sender gets true here, so Bukkit adds no
			// usage text.
			return true;
			
		}
		
		return false;
		
	}

}
