/*
 * Handles /tptaa, which toggles whether a player automatically accepts teleport requests sent to
 * them, tracked by membership in plugin.teleportToAutoAccept. Enabling is refused while the player
 * is in noRequests. On enabling, a pending request in gotRequest is granted at once: the requester
 * is moved to the player's location, both request entries are dropped and the requester's expiry
 * is cancelled.
 */
package me.dratatec.moreteleports;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class TeleportToAutoAccept implements CommandExecutor{

	private MoreTeleports plugin;

	public TeleportToAutoAccept(MoreTeleports plugin){
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			Player player = (Player) sender;
			if(label.equalsIgnoreCase("tptaa")){
				if(player.hasPermission("moreteleports.tptaa")){
					if(args.length == 0){
						// Disabling is checked first, so a player already in the set can switch
						// AutoAccept off even if noRequests also contains them.
						if(plugin.teleportToAutoAccept.contains(player)){
							plugin.teleportToAutoAccept.remove(player);
							player.sendMessage(plugin.prefix + " \u00a76You disabled AutoAccept!");
							return true;
						}
						if(plugin.noRequests.contains(player)){
							player.sendMessage(plugin.prefix + " \u00a7cYou can not enable AutoAccept if you diabled Teleportation Requests!");
							return true;
						}
						plugin.teleportToAutoAccept.add(player);
						player.sendMessage(plugin.prefix + " \u00a76You enabled AutoAccept!");
						// Only a pending request in gotRequest is acted on; entries in
						// gotHereRequest stay untouched when AutoAccept is switched on.
						if(plugin.gotRequest.containsKey(player)){
							if(plugin.gotRequest.get(player) != null){
								Player nowTeleportPlayer = plugin.gotRequest.get(player);
								// The requester comes to this player, which is the direction of a
								// gotRequest entry, using the player's location at the moment of
								// enabling.
								nowTeleportPlayer.teleport(player.getLocation());
								plugin.gotRequest.remove(player);
								plugin.sentRequest.remove(nowTeleportPlayer);
								plugin.cancelExpire(plugin.stopThereExpire, nowTeleportPlayer);
								player.sendMessage(plugin.prefix + " \u00a7a" + nowTeleportPlayer.getDisplayName()  + " \u00a76was teleported to you.");
								nowTeleportPlayer.sendMessage(plugin.prefix + " \u00a7a" + player.getDisplayName() + " \u00a76enabled AutoAccept.");
								nowTeleportPlayer.sendMessage(plugin.prefix + " \u00a76You were teleported to \u00a7a" + player.getDisplayName()  + "\u00a76.");
								return true;
							}else{
								// A null requester has its sentRequest and gotRequest entries
								// cleared; gotRequest is removed last because the lines before it
								// still read it.
								plugin.sentRequest.remove(plugin.gotRequest.get(player));
								plugin.cancelExpire(plugin.stopThereExpire, plugin.gotRequest.get(player));
								player.sendMessage(plugin.prefix + " \u00a7a" + plugin.gotRequest.get(player) + " \u00a7cis not online. His Teleportation Request was cancelled");
								plugin.gotRequest.remove(player);
								return true;
							}
						}
						return true;
					}else{
						player.sendMessage(plugin.prefix + " \u00a7cToo many arguments!");
						player.sendMessage(plugin.prefix + " \u00a7a-> \u00a7e/tptaa");
						return true;
					}
				}else{
					player.sendMessage(plugin.prefix + " \u00a7cYou do not have enough permissions to perform this command!");
					return true;
				}
			}
		}else if(sender instanceof ConsoleCommandSender){
			System.out.println("[MoreTeleports] You can not perform this command in the Console!");
			return true;
		}
		return false;
	}
}
