/*
 * Handles /ctp, which teleports a player to block coordinates typed as three numbers. A player may
 * move themselves with three arguments or move another online player with a name followed by three
 * numbers; the console must always give the name. Each number is parsed as a double and cast to
 * int, then the location is shifted by half a block on X and Z so the target stands in the centre
 * of that block. The parsed values pass through instance fields shared by every call on this
 * executor.
 */
package me.dratatec.moreteleports;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class CoordinateTeleportCommand implements CommandExecutor {
	
	private MoreTeleports plugin;

	public CoordinateTeleportCommand(MoreTeleports plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Parse results are kept as fields instead of locals; each branch writes all three before it
	 * builds a Location, so no value from an earlier call is ever used.
	 */
	private int xCoord;
	private int yCoord;
	private int zCoord;
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			
			Player player = (Player) sender;
			
			if(label.equalsIgnoreCase("ctp")) {
				
				if(player.hasPermission("moreteleports.ctp")) {
					
					// Three arguments: the sender moves themselves within their current world.
					if(args.length == 3) {
						
						try {
							
							// Parsing as a double first accepts decimals, and the cast truncates
							// toward zero: 12.7 gives 12 and -3.5 gives -3. Text that is not a
							// number throws and ends the command with a message naming the bad
							// argument.
							xCoord = (int) Double.parseDouble(args[0]);
							
						} catch(Exception e) {
							
							player.sendMessage("§8[§6More§eTeleports§8] §cThe first argument is not a Coordinate!");
							return true;
							
						}
						
						try {
							
							yCoord = (int) Double.parseDouble(args[1]);
							
						} catch(Exception e) {
							
							player.sendMessage("§8[§6More§eTeleports§8] §cThe second argument is not a Coordinate!");
							return true;
							
						}
						
						try {
							
							zCoord = (int) Double.parseDouble(args[2]);
							
						} catch(Exception e) {
							
							player.sendMessage("§8[§6More§eTeleports§8] §cThe third argument is not a Coordinate!");
							return true;
							
						}
						
						// This constructor sets yaw and pitch to 0, so the player faces a fixed
						// direction after arriving.
						Location playercordLocation = new Location(player.getWorld(), xCoord, yCoord, zCoord);
						// Worked example: /ctp 12.7 64 -3.5 yields 12, 64, -3 and ends at 12.5,
						// 64, -2.5, the middle of that block.
						playercordLocation.add(0.5, 0, 0.5);
						
						player.teleport(playercordLocation);
						player.sendMessage("§8[§6More§eTeleports§8] §6You were teleported.");
						
						return true;
						
					} else if(args.length == 4) {
						
						// Four arguments: the first names an online player and the remaining three
						// are coordinates.
						if(Bukkit.getPlayer(args[0]) != null) {
							
							Player victim = Bukkit.getPlayer(args[0]);
							
							// Reference comparison refuses naming yourself; the three-argument
							// form covers that case.
							if(player != victim) {
								
								try {
									
									xCoord = (int) Double.parseDouble(args[1]);
									
								} catch(Exception e) {
									
									player.sendMessage("§8[§6More§eTeleports§8] §cThe second argument is not a Coordinate!");
									return true;
									
								}
								
								try {
									
									yCoord = (int) Double.parseDouble(args[2]);
									
								} catch(Exception e) {
									
									player.sendMessage("§8[§6More§eTeleports§8] §cThe third argument is not a Coordinate!");
									return true;
									
								}
								
								try {
									
									zCoord = (int) Double.parseDouble(args[3]);
									
								} catch(Exception e) {
									
									player.sendMessage("§8[§6More§eTeleports§8] §cThe fourth argument is not a Coordinate!");
									return true;
									
								}
								
								// The location is built in the sender's world, not the target's,
								// so the target may change worlds.
								Location victimcordLocation = new Location(player.getWorld(), xCoord, yCoord, zCoord);
								victimcordLocation.add(0.5, 0, 0.5);
								
								victim.teleport(victimcordLocation);
								
								// Only the target is told; the sender receives no confirmation on
								// success.
								victim.sendMessage("§8[§6More§eTeleports§8] §a" + player.getDisplayName() + " §6teleported you.");
								
								return true;
								
							} else {
								
								player.sendMessage("§8[§6More§eTeleports§8] §cYou can not teleport yourself!");
								return true;
								
							}
														
						} else {
							
							player.sendMessage("§8[§6More§eTeleports§8] §cThe given Player does not exist!");
							
							return true;
							
						}
						
					} else if(args.length > 4) {
						
						player.sendMessage("§8[§6More§eTeleports§8] §cToo many arguments!");
						player.sendMessage("§8[§6More§eTeleports§8] §a-> §e/ctp <X-Coord> <Y-Coord> <Z-Coord>"
						+ "   §a||   §e/ctp <Player> <X-Coord> <Y-Coord> <Z-Coord>");
						
						return true;
						
					} else {
						
						// Reached with zero, one or two arguments.
						player.sendMessage("§8[§6More§eTeleports§8] §cToo few arguments!");
						player.sendMessage("§8[§6More§eTeleports§8] §a-> §e/ctp <X-Coord> <Y-Coord> <Z-Coord>"
						+ "   §a||   §e/ctp <Player> <X-Coord> <Y-Coord> <Z-Coord>");
						
						return true;
						
					}
					
				} else {
					
					player.sendMessage("§8[§6More§eTeleports§8] §cYou do not have enough permissions to perform this command!");
					
					return true;
					
				}
				
			}
			
		} else if(sender instanceof ConsoleCommandSender) {
			
			// Only the four-argument form teleports from the console, since it must name who is
			// moved.
			if(args.length == 4) {
				
				if(Bukkit.getPlayer(args[0]) != null) {
					
					Player player = Bukkit.getPlayer(args[0]);
					
					try {
						
						xCoord = (int) Double.parseDouble(args[1]);
						
					} catch(Exception e) {
						
						System.out.println("[MoreTeleports] The second argument is not a Coordinate!");
						return true;
						
					}
					
					try {
						
						yCoord = (int) Double.parseDouble(args[2]);
						
					} catch(Exception e) {
						
						System.out.println("[MoreTeleports] The third argument is not a Coordinate!");
						return true;
						
					}
					
					try {
						
						zCoord = (int) Double.parseDouble(args[3]);
						
					} catch(Exception e) {
						
						System.out.println("[MoreTeleports] The fourth argument is not a Coordinate!");
						return true;
						
					}
					
					// Unlike the player form, the target's own world is used here.
					Location playercordLocation = new Location(player.getWorld(), xCoord, yCoord, zCoord);
					playercordLocation.add(0.5, 0, 0.5);
					
					player.teleport(playercordLocation);
					player.sendMessage("§8[§6More§eTeleports§8]The §aConsole §6teleported you.");
					
					return true;
					
				} else {
					
					System.out.println("[MoreTeleports] The given Player does not exist!");
					
					return true;
					
				}
				
			} else if(args.length > 4) {
				
				System.out.println("[MoreTeleports] Too many arguments!");
				System.out.println("[MoreTeleports] -> /ctp <Player> <X-Coord> <Y-Coord> <Z-Coord>");
				
				return true;
				
			} else if(args.length == 3) {
				
				// Three arguments would move the sender itself, which the console cannot be.
				System.out.println("[MoreTeleports] You can not perform this command in the Console!");
				System.out.println("[MoreTeleports] -> /ctp <Player> <X-Coord> <Y-Coord> <Z-Coord>");
				
				return true;
				
			} else {
				
				System.out.println("[MoreTeleports] Too few arguments!");
				System.out.println("[MoreTeleports] -> /ctp <Player> <X-Coord> <Y-Coord> <Z-Coord>");
				
				return true;
				
			}
			
		}
		
		// False lets Bukkit show usage; reached for a player under another label or a sender that
		// is neither player nor console.
		return false;
	}

}
