/*
 * Handles /delhome <Name>, which removes one of the sender's homes from the plugin's homes
 * configuration and writes the file back. Homes live under Homes.<player UUID>.<home name>; the
 * command first gathers every key under Homes, then the keys under the sender's own UUID, and
 * deletes only when the first list holds the UUID and the second holds the name. The gathered keys
 * sit in list fields reused between calls, which is why the branches clear them.
 */
package me.dratatec.moreteleports;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class DeleteHomeCommand implements CommandExecutor {
	
	private MoreTeleports plugin;

	public DeleteHomeCommand(MoreTeleports plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Top-level keys under Homes, compared against the sender's UUID string.
	 */
	private ArrayList<String> hasHomeTest = new ArrayList<String>();
	/**
	 * Keys under the sender's UUID section: home names plus other entries such as LastSeenName.
	 */
	private ArrayList<String> hasThisHomeTest = new ArrayList<String>();
	private String UUID;
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			
			Player player = (Player) sender;
			
			if(label.equalsIgnoreCase("delhome")) {
				
				if(player.hasPermission("moreteleports.delhome")) {
					
					if(args.length == 1) {
						
						hasHomeTest.clear();
						
						try {
							
							// With no Homes section getConfigurationSection returns null and this
							// loop throws NullPointerException, caught below as the no-homes case.
							for(String homesSchleife : plugin.homesFileConfig.getConfigurationSection("Homes").getKeys(false)) {
								
								hasHomeTest.add(homesSchleife);
								
							}
							
						} catch (NullPointerException e) {
							
							player.sendMessage("§8[§6More§eTeleports§8] §cYou do not have any home!");
							hasHomeTest.clear();
							return true;
							
						}
						
						// The player may have no home section even if other players have homes
						ConfigurationSection playerHomes = plugin.homesFileConfig.getConfigurationSection("Homes." + String.valueOf(player.getUniqueId()));
						
						if(playerHomes != null) {
							
							for(String homesSchleife : playerHomes.getKeys(false)) {
								
								hasThisHomeTest.add(homesSchleife);
								
							}
							
						}
						
						UUID = String.valueOf(player.getUniqueId());
						
						// The UUID must be a key under Homes; otherwise the sender has no home
						// section at all.
						if(hasHomeTest.contains(UUID)) {

							// Home names must match exactly, case included, via String.equals.
							if(hasThisHomeTest.contains(args[0])) {
								
								// When this is the player's last home, beside LastSeenName, the whole
								// UUID section is removed instead of leaving an empty section behind.
								if(hasThisHomeTest.size() == 2) {
									
									hasThisHomeTest.clear();
									
									// Setting a path to null removes it, here the whole
									// Homes.<UUID> section.
									plugin.homesFileConfig.set("Homes." + player.getUniqueId(), null);
									
									try {
										
										// Changes exist only in memory until saved; if save
										// throws, the trace is printed and the player gets no
										// reply.
										plugin.homesFileConfig.save(plugin.homesFile);
										player.sendMessage("§8[§6More§eTeleports§8] §6The home §a" + args[0] + " §6was deleted.");
										
										return true;
										
									} catch (Exception e) {
										
										e.printStackTrace();
										return true;
										
									}
									
								} else {
									
									hasThisHomeTest.clear();
									
									// Example: with keys LastSeenName, base and mine, /delhome
									// base removes only base and leaves LastSeenName and mine.
									plugin.homesFileConfig.set("Homes." + player.getUniqueId() + "." + args[0], null);
									
									try {
										
										plugin.homesFileConfig.save(plugin.homesFile);
										player.sendMessage("§8[§6More§eTeleports§8] §6The home §a" + args[0] + " §6was deleted.");
										
										return true;
										
									} catch (Exception e) {
										
										e.printStackTrace();
										return true;
										
									}
								}
								
							} else {
								
								player.sendMessage("§8[§6More§eTeleports§8] §cThe home §4" + args[0] + " §cdoes not exist!");
								hasThisHomeTest.clear();
								
								return true;
								
							}
							
						} else {
							
							player.sendMessage("§8[§6More§eTeleports§8] §cYou do not have any home!");
							hasHomeTest.clear();
							
							return true;
							
						}
						
					} else if(args.length == 0) {
						
						player.sendMessage("§8[§6More§eTeleports§8] §cToo few arguments!");
						player.sendMessage("§8[§6More§eTeleports§8]§a-> §e/delhome <Name>");
						
						return true;
						
					} else {
						
						player.sendMessage("§8[§6More§eTeleports§8] §cToo many arguments!");
						player.sendMessage("§8[§6More§eTeleports§8]§a-> §e/delhome <Name>");
						
						return true;
						
					}
					
				} else {
					
					player.sendMessage("§8[§6More§eTeleports§8] §cYou do not have enough permissions to perform this command!");
					
					return true;
					
				}
				
			}
			
		} else if(sender instanceof ConsoleCommandSender) {
			
			// Homes are stored per player UUID, and the console sender is not a player.
			System.out.println("[MoreTeleports] You can not perform this command in the Console!");
			
			return true;
			
		}
		
		// Reached for a player under a label other than delhome, or a sender that is neither
		// player nor console.
		return false;
	}

}
