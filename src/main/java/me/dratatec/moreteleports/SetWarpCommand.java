/*
 * Handles /setwarp for players. It records the player's current world, coordinates and facing as a
 * named warp under Warps.<name> in plugin.warpFileConfig and saves it to plugin.warpFile. Existing
 * warp names are read into testWarp before the check, and the list is cleared on both outcomes
 * because it is an instance field reused across calls. Console senders get a notice on standard
 * output, and a wrong argument count gets a usage hint.
 */
package me.dratatec.moreteleports;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class SetWarpCommand implements CommandExecutor{
	
	private MoreTeleports plugin;
	public SetWarpCommand(MoreTeleports plugin){
		
		this.plugin = plugin;
		
	}

	/**
	 * Holds the warp names read from the file during a single call only.
	 */
	private ArrayList<String> testWarp = new ArrayList<String>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player){
		
			Player player = (Player)sender;
			
			if(label.equalsIgnoreCase("setwarp")){
				
				if(player.hasPermission("moreteleports.setwarp")){
					
					if(args.length == 1){
						
						try{
								
								// If Warps is absent, the null section throws here; the exception
								// is swallowed so the first warp can still be created.
								for(String warpSchleife : plugin.warpFileConfig.getConfigurationSection("Warps").getKeys(false)){

									testWarp.add(warpSchleife);

								}
								
						} catch (NullPointerException e) {
							
						}

						// Comparison is case-sensitive, so "Spawn" and "spawn" become separate
						// warps. A name with a dot is checked by the part before it, the warp it
						// would be stored in.
						if(testWarp.contains(args[0].split("\\.", 2)[0])){
							
							player.sendMessage(plugin.prefix + " §cThe Warp §4" + args[0] + " §calready exists!");
							testWarp.clear();
							return true;
							
						} else {
							
							testWarp.clear();
							
							Location playerLocation = player.getLocation();
							// The world key is lowercase in warps, e.g. the warp spawn stores
							// Warps.spawn.world, Warps.spawn.X and so on.
							String newWarp = "Warps." + args[0] + ".";
							
							plugin.warpFileConfig.set(newWarp + "world", playerLocation.getWorld().getName());
							plugin.warpFileConfig.set(newWarp + "X", playerLocation.getX());
							plugin.warpFileConfig.set(newWarp + "Y", playerLocation.getY());
							plugin.warpFileConfig.set(newWarp + "Z", playerLocation.getZ());
							plugin.warpFileConfig.set(newWarp + "Yaw", playerLocation.getYaw());
							plugin.warpFileConfig.set(newWarp + "Pitch", playerLocation.getPitch());
							
							try {

								plugin.warpFileConfig.save(plugin.warpFile);
								player.sendMessage(plugin.prefix + " §6The Warp §a" + args[0] + " §6was set.");
								return true;
								
							} catch (IOException e) {

								// A failed save returns false, so Bukkit shows the usage text,
								// unlike the missing-permission case, which returns true.
								e.printStackTrace();
								return false;
								
							}
							
						}
						
					} else if(args.length == 0){
						
						player.sendMessage(plugin.prefix + " §cToo few arguments!");
						player.sendMessage(plugin.prefix + " §a-> §e/setwarp <Name>");
						return true;
						
					} else {
						
						player.sendMessage(plugin.prefix + " §cToo many arguments!");
						player.sendMessage(plugin.prefix + " §a-> §e/setwarp <Name>");
						return true;
						
					}
					
				} else {
					
					player.sendMessage(plugin.prefix + " §cYou do not have enough permissions to perform this command!");
					return true;
					
				}
			
			}
			
		} else if(sender instanceof ConsoleCommandSender){
			
			// After the notice, control falls through to return false.
			System.out.println("[MoreTeleports] You can not perform this command in the Console!");
			
		}
		
		return false;
		
	}

}
