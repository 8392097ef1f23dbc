/*
 * Handles /tppt, which moves the first named online player to the current location of the second,
 * without any request or consent step. Players need the moreteleports.tppt permission and must use
 * the tppt label, while the console branch repeats the same checks without checking a permission
 * or the label. Player senders get chat replies; console output goes to System.out. Apart from the
 * message prefix, no plugin state is read or changed.
 */
package me.dratatec.moreteleports;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class TeleportPlayerToPlayerCommand implements CommandExecutor{
	private MoreTeleports plugin;
	public TeleportPlayerToPlayerCommand(MoreTeleports plugin) {
		this.plugin = plugin;
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			final Player player = (Player)sender;
			if(label.equalsIgnoreCase("tppt")){
				if(player.hasPermission("moreteleports.tppt")){
					// Exactly two names are required; the first is the player moved, the second is
					// the destination.
					if(args.length == 2){
						if(Bukkit.getPlayer(args[0]) != null){
							final Player teleportedPlayer = Bukkit.getPlayer(args[0]);
							if(Bukkit.getPlayer(args[1]) != null){
								Player teleportToPlayer = Bukkit.getPlayer(args[1]);
								// This is a reference comparison; both lookups return the same
								// Player object when they resolve to the same online player, so a
								// player cannot be moved onto themselves.
								if(teleportedPlayer != teleportToPlayer){
									// The destination is the second player's location at the
									// moment of the call; the two players are not linked
									// afterwards.
									teleportedPlayer.teleport(teleportToPlayer.getLocation());
									player.sendMessage(plugin.prefix+" §a"+teleportedPlayer.getDisplayName()+" §6was teleported to §a"+teleportToPlayer.getDisplayName()+"§6.");
									teleportToPlayer.sendMessage(plugin.prefix+" §a"+teleportedPlayer.getDisplayName()+" §6was teleported to you.");
									teleportedPlayer.sendMessage(plugin.prefix+" §6You were teleported to §a"+teleportToPlayer.getDisplayName()+"§6.");
									return true;
								}else{
									player.sendMessage(plugin.prefix+" §cYou can not teleport a Player to himself!");
									return true;
								}
							}else{
								player.sendMessage(plugin.prefix+" §cThe Player §4"+args[1]+" §cdoes not exist!");
								return true;
							}
						}else{
							player.sendMessage(plugin.prefix+" §cThe Player §4"+args[0]+" §cdoes not exist!");
							return true;
						}
					}else{
						// Any count other than two is reported: three or more as too many, zero or
						// one as too few.
						if(args.length > 2){
							player.sendMessage(plugin.prefix+" §cToo many arguments!");
							player.sendMessage(plugin.prefix+" §a-> §e/tppt <Player> <Player>");
							return true;
						}else{
							player.sendMessage(plugin.prefix+" §cToo few arguments!");
							player.sendMessage(plugin.prefix+" §a-> §e/tppt <Player> <Player>");
							return true;
						}
					}
				}else{
					player.sendMessage(plugin.prefix+" §cYou do not have enough permissions to perform this command!");
					return true;
				}
			}
		}else{
			if(sender instanceof ConsoleCommandSender){
				// The console path keeps the same argument, lookup and self-teleport checks, but
				// it has no permission check or label check.
				if(args.length == 2){
					if(Bukkit.getPlayer(args[0]) != null){
						final Player teleportedPlayer = Bukkit.getPlayer(args[0]);
						if(Bukkit.getPlayer(args[1]) != null){
							Player teleportToPlayer = Bukkit.getPlayer(args[1]);
							if(teleportedPlayer != teleportToPlayer){
								teleportedPlayer.teleport(teleportToPlayer.getLocation());
								// Only the console gets this line through standard output; both
								// players are still messaged in game.
								System.out.println("[MoreTelports] \""+teleportedPlayer.getDisplayName()+"\" was teleported to \""+teleportToPlayer.getDisplayName()+"\".");
								teleportToPlayer.sendMessage(plugin.prefix+" §a"+teleportedPlayer.getDisplayName()+" §6was teleported to you.");
								teleportedPlayer.sendMessage(plugin.prefix+" §6You were teleported to §a"+teleportToPlayer.getDisplayName()+"§6.");
								return true;
							}else{
								System.out.println("[MoreTeleports] You can not teleport a Player to himself!");
								return true;
							}
						}else{
							System.out.println("[MoreTeleports] The Player \""+args[1]+"\" does not exist!");
							return true;
						}
					}else{
						System.out.println("[MoreTeleports] The Player \""+args[0]+"\" does not exist!");
						return true;
					}
				}else{
					if(args.length > 2){
						System.out.println("[MoreTeleports] Too many arguments!");
						System.out.println("[MoreTeleports] -> /tppt <Player> <Player>");
						return true;
					}else{
						System.out.println("[MoreTeleports] Too few arguments!");
						System.out.println("[MoreTeleports] -> /tppt <Player> <Player>");
						return true;
					}
				}
			}
		}
		// Reached when a player uses a label other than tppt, or when the sender is neither a
		// player nor the console.
		return false;
	}
}
