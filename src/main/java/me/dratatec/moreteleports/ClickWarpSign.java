/*
 * Turns a right-click on a warp sign into a teleport. The sign's first line must be the exact
 * coloured warp header, its second and fourth lines must be empty, and its third line, with
 * colours stripped, must name a key under Warps in the plugin's warp configuration. The warp's
 * world, coordinates and view angles are read from that key, and the clicking player is moved
 * there.
 */
package me.dratatec.moreteleports;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ClickWarpSign implements Listener {
	
	private MoreTeleports plugin;

	public ClickWarpSign(MoreTeleports plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Scratch list of warp names, rebuilt on every qualifying click so warps added or removed
	 * since the last click are seen.
	 */
	private ArrayList<String> testWarp = new ArrayList<String>();
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		
		Player player = e.getPlayer();
		
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			
			if(e.getClickedBlock().getState() instanceof Sign) {
				
				Sign s = (Sign) e.getClickedBlock().getState();
				
				// Compared with the colour codes included, so a sign with the right header text
				// but no colours is ignored.
				if(s.getLine(0).equals("§8[§6Warp§8]")) {
					
					if(s.getLine(1).equals("")) {
						
						testWarp.clear();
						
						// With no "Warps" section no warp exists, and the list stays empty.
						if(plugin.warpFileConfig.getConfigurationSection("Warps") != null) {
							for(String warpSchleife : plugin.warpFileConfig.getConfigurationSection("Warps").getKeys(false)) {
							
								testWarp.add(warpSchleife);
														
							}
						}
						
						// Warp names must match exactly, case included, because contains uses
						// String.equals.
						if(testWarp.contains(ChatColor.stripColor(s.getLine(2)))) {
							
							if(s.getLine(3).equals("")) {
														
								String warp = "Warps." + ChatColor.stripColor(s.getLine(2)) + ".";
								
								try {
									
									// A stored world name that matches no loaded world yields null
									// here and gets its own message.
									World warpWorld = Bukkit.getWorld(plugin.warpFileConfig.getString(warp + "world"));
									
									if(warpWorld == null) {
										
										player.sendMessage("§8[§6More§eTeleports§8] §cThe world of the warp §4"
												+ ChatColor.stripColor(s.getLine(2)) + " §cdoes not exist!");
										return;
										
									}
									
									// Missing numeric keys read as 0.0, so an incomplete warp
									// still teleports, using 0 on that axis.
									double warpXCord = plugin.warpFileConfig.getDouble(warp + "X");
									double warpYCord = plugin.warpFileConfig.getDouble(warp + "Y");
									double warpZCord = plugin.warpFileConfig.getDouble(warp + "Z");
									double warpYaw = plugin.warpFileConfig.getDouble(warp + "Yaw");
									double warpPitch = plugin.warpFileConfig.getDouble(warp + "Pitch");
									
									// Yaw and pitch are stored as doubles and narrowed to float
									// for the Location constructor.
									Location warpLoc = new Location(warpWorld, warpXCord, warpYCord, warpZCord, (float) warpYaw, (float) warpPitch);
									
									player.teleport(warpLoc);
									player.sendMessage("§8[§6More§eTeleports§8] §6You were teleported to §a"
											+ ChatColor.stripColor(s.getLine(2)) + "§6.");
									
								} catch (Exception np) {
									
									player.sendMessage("§8[§6More§eTeleports§8] §cThe Warp §4"
											+ ChatColor.stripColor(s.getLine(2)) + " §cdoes not exist!");
									
								}
								
							}
							
							
						}
						
					}
					
				}
				
			}
			
		}
		
	}

}
