/*
 * Handles /sethome for players. It stores the player's current location as a named home under
 * Homes.<uuid>.<name> in plugin.homesFileConfig, then writes the config to plugin.homesFile. The
 * method first collects the UUID keys under Homes into UUIDExistingInFile. A player with no entry
 * yet gets the home written straight away. A known player has their own keys gathered into
 * homeExistingInFile and is refused a name already present. Both lists are instance fields shared
 * across calls, so every path that reads them clears them before returning.
 */
package me.dratatec.moreteleports;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetHomeCommand implements CommandExecutor{
	
	private MoreTeleports plugin;
	public SetHomeCommand(MoreTeleports plugin){
		
		this.plugin = plugin;
		
	}
	
	/**
	 * Scratch lists filled and emptied within one call; if they were not cleared, names from an
	 * earlier call would still count as existing.
	 */
	private ArrayList<String> UUIDExistingInFile = new ArrayList<String>();
	private ArrayList<String> homeExistingInFile = new ArrayList<String>();
	private String newHome;
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player){

			Player player = (Player) sender;

			if(label.equalsIgnoreCase("sethome")){

				if(player.hasPermission("moreteleports.sethome")){

					if(args.length == 1){

						try {

							// A missing Homes section makes getConfigurationSection return null,
							// so this throws NullPointerException. The exception is swallowed and
							// the list stays empty, the same as a file with no homes yet.
							for(String homeSchleife : plugin.homesFileConfig.getConfigurationSection("Homes").getKeys(false)){

								UUIDExistingInFile.add(homeSchleife);

							}
						}
						catch (NullPointerException e) {
						}

						if(!(UUIDExistingInFile.contains(player.getUniqueId().toString()))){

							UUIDExistingInFile.clear();
							homeExistingInFile.clear();

							// For a player with UUID u and the argument base this gives
							// Homes.u.base., to which World, X, Y, Z, Yaw and Pitch are appended.
							newHome = "Homes." + player.getUniqueId() + "." + args[0] + ".";

							Location homeLoc = player.getLocation();

							// LastSeenName sits beside the homes under the UUID key and is
							// rewritten each time a home is set.
							plugin.homesFileConfig.set("Homes." + player.getUniqueId() + ".LastSeenName", player.getDisplayName());
							plugin.homesFileConfig.set(newHome + "World", homeLoc.getWorld().getName());
							plugin.homesFileConfig.set(newHome + "X", homeLoc.getX());
							plugin.homesFileConfig.set(newHome + "Y", homeLoc.getY());
							plugin.homesFileConfig.set(newHome + "Z", homeLoc.getZ());
							plugin.homesFileConfig.set(newHome + "Yaw", homeLoc.getYaw());
							plugin.homesFileConfig.set(newHome + "Pitch", homeLoc.getPitch());

							try{

								plugin.homesFileConfig.save(plugin.homesFile);

								player.sendMessage(plugin.prefix + " §6The Home §a"+args[0]+" §6was set.");
								return true;

							} catch (Exception e) {

								// On a failed save the values stay set in the in-memory config and
								// the player gets no message.
								e.printStackTrace();
								return true;

							}

						} else {

							UUIDExistingInFile.clear();

							// This section exists because the UUID key was just found under Homes.
							for(String homeSchleife : plugin.homesFileConfig.getConfigurationSection("Homes." + player.getUniqueId()).getKeys(false)){

								homeExistingInFile.add(homeSchleife);

							}

							// A name with a dot is checked by the part before it, the home it would
							// be stored in.
							if(!homeExistingInFile.contains(args[0].split("\\.", 2)[0])){

								homeExistingInFile.clear();

								newHome = "Homes." + player.getUniqueId() + "." + args[0] + ".";

								Location homeLoc = player.getLocation();

								plugin.homesFileConfig.set("Homes." + player.getUniqueId() + ".LastSeenName", player.getDisplayName());
								plugin.homesFileConfig.set(newHome + "World", homeLoc.getWorld().getName());
								plugin.homesFileConfig.set(newHome + "X", homeLoc.getX());
								plugin.homesFileConfig.set(newHome + "Y", homeLoc.getY());
								plugin.homesFileConfig.set(newHome + "Z", homeLoc.getZ());
								plugin.homesFileConfig.set(newHome + "Yaw", homeLoc.getYaw());
								plugin.homesFileConfig.set(newHome + "Pitch", homeLoc.getPitch());

								try {

									plugin.homesFileConfig.save(plugin.homesFile);
									player.sendMessage(plugin.prefix + " §6The Home §a"+args[0]+" §6was set.");
									return true;

								} catch (Exception e) {

									e.printStackTrace();
									return true;

								}
							}

							homeExistingInFile.clear();

							player.sendMessage(plugin.prefix + " §cThe home already exists!");
							return true;


						}


					}else if(args.length == 0){

						player.sendMessage(plugin.prefix + " §cToo few arguments!");
						player.sendMessage(plugin.prefix + " §a-> §e/sethome <Name>");
						return true;

					} else {

						player.sendMessage(plugin.prefix + " §cToo many arguments!");
						player.sendMessage(plugin.prefix + " §a-> §e/sethome <Name>");
						return true;

					}

				}else{

					// Returning false makes Bukkit show the command's usage text; no permission
					// message is sent.
					return false;

				}


			}

		}

		return false;
	}

}
