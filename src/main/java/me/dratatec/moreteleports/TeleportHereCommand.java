/*
 * Handles /tph, which pulls a named online player straight to the sender with no request or
 * acceptance step. It checks the permission and that exactly one argument is given. It then
 * resolves the name with Bukkit.getPlayer and refuses a target that is the sender.
 */
package me.dratatec.moreteleports;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class TeleportHereCommand implements CommandExecutor{
	
	private MoreTeleports plugin;
	public TeleportHereCommand(MoreTeleports plugin){
		
		this.plugin = plugin;
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player){
		
			Player player = (Player) sender;
		
			if(label.equalsIgnoreCase("tph")){
				
				if(player.hasPermission("moreteleports.tph")){
					
					if(args.length == 1){
						
						// Bukkit.getPlayer returns null when no online player matches, so unknown
						// and offline names both get the same reply.
						if(Bukkit.getPlayer(args[0]) != null){
							
							Player pteleportedHere = Bukkit.getPlayer(args[0]);
							
							// Reference comparison: the same Player object as both sender and
							// target means a self-teleport.
							if(player != pteleportedHere){
								
								// Only the target moves, to the sender's location as read at this
								// moment; later movement by the sender is not followed.
								pteleportedHere.teleport(player.getLocation());
								player.sendMessage(plugin.prefix + "§a " + pteleportedHere.getDisplayName() + " §6was teleported to you.");
								pteleportedHere.sendMessage(plugin.prefix + " §6You were teleportet to §a" + player.getDisplayName() + "§6.");
								
								return true;
								
							} else {
								
								player.sendMessage(plugin.prefix + " §cYou can not teleport you to yourself!");
								return true;
								
							}
							
						} else {
							
							player.sendMessage(plugin.prefix + " §cThe given Player does not exist!");
							return true;
							
						}
						
					} else if(args.length == 0){
						
						player.sendMessage(plugin.prefix + " §cToo few arguments!");
						player.sendMessage(plugin.prefix + " §a-> §e/tph <Player>");
						return true;
						
					} else{
						
						player.sendMessage(plugin.prefix + " §cToo many arguments!");
						player.sendMessage(plugin.prefix + " §a-> §e/tph <Player>");
						return true;
						
					}
					
				} else {
					
					player.sendMessage(plugin.prefix + " §cYou do not have enough permissions to perform this command!");
					return true;
					
				}
				
			}
			
		} else if(sender instanceof ConsoleCommandSender){
			
			System.out.println("[MoreTeleports] You can not perform this command in the Console!");
			
		}
		
		// Console and other non-player senders reach this false, the console after its notice.
		return false;
		
	}

}
