/*
 * Handles the /btp command, which sends a player back to the location stored for them in the
 * plugin's shared lastLocation map, keyed by Player. A player may send themselves back with no
 * argument or send another online player back by name; the console may only use the one-name form.
 * Each branch replies and returns true, so false is returned only when a player's label is not btp
 * or the sender is neither a player nor the console.
 */
package me.dratatec.moreteleports;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class BackCommand implements CommandExecutor {
	
	/**
	 * Shared plugin instance; this class only reads its lastLocation map and never writes to it.
	 */
	private MoreTeleports plugin;

	public BackCommand(MoreTeleports plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			
			Player player = (Player) sender;
			
			// The label is checked too, so a player reaching this executor under another label
			// falls through to return false.
			if(label.equalsIgnoreCase("btp")) {
				
				if(player.hasPermission("moreteleports.btp")) {
					
					if(args.length == 0) {
						
						// The map is keyed by the Player object, so a player with no stored entry
						// gets an error message instead of a teleport.
						if(plugin.lastLocation.containsKey(player)) {
							
							player.teleport(plugin.lastLocation.get(player));
							player.sendMessage("§8[§6More§eTeleports§8] §6You were teleported to your last Location.");
							
							return true;
							
						} else {
							
							player.sendMessage("§8[§6More§eTeleports§8] §cYou did not teleport yet.");
							
							return true;
							
						}
						
					} else if(args.length == 1) {
						
						if(Bukkit.getPlayer(args[0]) != null) {
							
							Player victim = Bukkit.getPlayer(args[0]);
							
							if(plugin.lastLocation.containsKey(victim)) {
									
								// Compared by reference: naming yourself is refused here, and the
								// no-argument form must be used instead.
								if(player != victim) {
									
									victim.teleport(plugin.lastLocation.get(victim));
																
									victim.sendMessage("§8[§6More§eTeleports§8] §a" + player.getDisplayName() + " §6teleported you to your last Location.");
									player.sendMessage("§8[§6More§eTeleports§8] §a" + victim.getDisplayName() + " §6was teleported to his last Location");
									
									return true;
									
								} else {
									
									player.sendMessage("§8[§6More§eTeleports§8] §cYou can not teleport yourself!");
									
									return true;
									
								}
								
							} else {
								
								player.sendMessage("§8[§6More§eTeleports§8] §4" + victim.getDisplayName() + " §cdid not teleport yet.");
								
								return true;
								
							}
							
						} else {
							
							player.sendMessage("§8[§6More§eTeleports§8] §cThe given Player does not exist!");
							
							return true;
							
						}
						
					} else {
						
						player.sendMessage("§8[§6More§eTeleports§8] §cToo many arguments!");
						player.sendMessage("§8[§6More§eTeleports§8] §a-> §e/btp   §a||   /btp <Player>");
						
						return true;
						
					}
					
				} else {
					
					player.sendMessage("§8[§6More§eTeleports§8] §cYou do not have enough permissions to perform this command!");
					
					return true;
					
				}
				
			}
			
		} else if(sender instanceof ConsoleCommandSender) {
			
			// Console replies go to System.out instead of the sender, so they appear in the server
			// console output.
			if(args.length == 1) {
				
				if(Bukkit.getPlayer(args[0]) != null) {
					
					Player player = Bukkit.getPlayer(args[0]);
					
					if(plugin.lastLocation.containsKey(player)) {
						
						player.teleport(plugin.lastLocation.get(player));
						player.sendMessage("§8[§6More§eTeleports§8] §6 The §aConsole §6teleported you to your last Location.");
						
						System.out.println("[MoreTeleports] " + player.getDisplayName() + " was teleported to his last Location");
						return true;
						
					} else {
						
						System.out.println("[MoreTeleports] " + player.getDisplayName() + " did not teleport yet.");
						return true;
						
					}
					
				} else {
					
					System.out.println("[MoreTeleports] The given Player does not exist!");
					return true;
					
				}
				
			} else if(args.length == 0) {
				
				// With no argument there is no player to send back, because the console is not a
				// key in lastLocation.
				System.out.println("[MoreTeleports] You can not perform this command in the Console!");
				System.out.println("[MoreTeleports] -> /btp <Player>");
				
				return true;
				
			} else {
				
				System.out.println("[MoreTeleports] Too many arguments!");
				System.out.println("[MoreTeleports] -> /btp <Player>");
				
				return true;
				
			}
			
		}
		
		// Returning false lets Bukkit show the command's usage message.
		return false;
	}

}
