/*
 * Handles /tprd, which lets a player refuse a teleport request addressed to them. The requester is
 * found through the target-keyed gotRequest or gotHereRequest map and must still have a matching
 * entry in sentRequest or sentHereRequest. Only then are both entries removed, the requester's
 * expiry cancelled and both sides notified. Every path under the tprd label returns true, so
 * Bukkit shows the usage text only when the label does not match.
 */
package me.dratatec.moreteleports;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class TeleportRequestDenyCommand implements CommandExecutor{

	private MoreTeleports plugin;

	public TeleportRequestDenyCommand(MoreTeleports plugin){
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			Player player = (Player) sender;
			if(label.equalsIgnoreCase("tprd")){
				if(player.hasPermission("moreteleports.tprd")){
					if(args.length == 0){
						if(plugin.gotRequest.containsKey(player)){
							// Both maps must agree: if the requester no longer has an entry in
							// sentRequest, the gotRequest entry is left in place and the player is
							// told that nothing was sent.
							if(plugin.sentRequest.containsKey(plugin.gotRequest.get(player))){
								Player pTeleportDenied = plugin.gotRequest.get(player);
								plugin.gotRequest.remove(player);
								plugin.sentRequest.remove(pTeleportDenied);
								// Expiry is cancelled for the requester, not for the denying
								// player, which is the same key /tpc uses when it cancels this
								// request.
								plugin.cancelExpire(plugin.stopThereExpire, pTeleportDenied);
								pTeleportDenied.sendMessage(plugin.prefix + " \u00a7a" + player.getDisplayName() + " \u00a74denied \u00a76your Teleportation Request.");
								player.sendMessage(plugin.prefix + "\u00a76 You \u00a74denied \u00a76the Teleportation Request of \u00a7a" + pTeleportDenied.getDisplayName() + "\u00a76.");
							}else{
								player.sendMessage(plugin.prefix + " \u00a7cNo Teleportation request was sent to you!");
								return true;
							}
						}else if(plugin.gotHereRequest.containsKey(player)){
							if(plugin.sentHereRequest.containsKey(plugin.gotHereRequest.get(player))){
								Player pTeleportDenied = plugin.gotHereRequest.get(player);
								plugin.gotHereRequest.remove(player);
								plugin.sentHereRequest.remove(pTeleportDenied);
								plugin.cancelExpire(plugin.stopHereExpire, pTeleportDenied);
								pTeleportDenied.sendMessage(plugin.prefix + " \u00a7a" + player.getDisplayName() + " \u00a74denied \u00a76your Teleportation-Here Request.");
								player.sendMessage(plugin.prefix + "\u00a76 You \u00a74denied \u00a76the Teleportation-Here Request of \u00a7a" + pTeleportDenied.getDisplayName() + "\u00a76.");
							}else{
								player.sendMessage(plugin.prefix + " \u00a7cNo Teleportation request was sent to you!");
								return true;
							}
						}else{
							player.sendMessage(plugin.prefix + " \u00a7cNo Teleportation request was sent to you!");
							return true;
						}
					}else{
						player.sendMessage(plugin.prefix + " \u00a7cToo many arguments!");
						player.sendMessage(plugin.prefix + " \u00a7a-> \u00a7e/tprd");
						return true;
					}
				}else{
					player.sendMessage(plugin.prefix + " \u00a7cYou do not have enough permissions to perform this command!");
				}
				// Reached after a successful denial and after a missing permission, since neither
				// of those branches returns on its own.
				return true;
			}
		}else if(sender instanceof ConsoleCommandSender){
			System.out.println("[MoreTeleports] You can not perform this command in the Console!");
			return true;
		}
		return false;
	}
}
