/*
 * Handles /tpc, which lets a player withdraw the teleport request they sent. A request to go to
 * another player is looked up in sentRequest first, and a request to bring another player here is
 * looked up in sentHereRequest second. The matching entry is removed from both the sender-keyed
 * map and the target-keyed map, the expiry is cancelled through plugin.cancelExpire, and both
 * players are told. Console senders only get a message on standard output.
 */
package me.dratatec.moreteleports;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class TeleportRequestCancelCommand implements CommandExecutor{
	
	/**
	 * Owning plugin; every request map, expiry list and the message prefix are read from it, so
	 * this command shares its state with the other request commands.
	 */
	private MoreTeleports plugin;
	
	public TeleportRequestCancelCommand(MoreTeleports plugin){
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			Player player = (Player) sender;
			if(label.equalsIgnoreCase("tpc")){
				if(player.hasPermission("moreteleports.tpc")){
					if(args.length == 0){
						// A pending "there" request wins when both kinds exist, so one /tpc call
						// cancels only one of them.
						if(plugin.sentRequest.containsKey(player)){
							Player pCancelledRequest = plugin.sentRequest.get(player);
							// The target is read from the sender entry before that entry is
							// removed, because the target-keyed gotRequest entry can only be found
							// through it.
							plugin.gotRequest.remove(plugin.sentRequest.get(player));
							plugin.sentRequest.remove(player);
							plugin.cancelExpire(plugin.stopThereExpire, player);
							player.sendMessage(plugin.prefix + " \u00a76You cancelled the Teleportation Request to \u00a7a" + pCancelledRequest.getDisplayName() + "\u00a76.");
							pCancelledRequest.sendMessage(plugin.prefix + " \u00a7a" + player.getDisplayName() + " \u00a76cancelled his Teleportation Request.");
							return true;
						}else if(plugin.sentHereRequest.containsKey(player)){
							Player pCancelledRequest = plugin.sentHereRequest.get(player);
							plugin.gotHereRequest.remove(plugin.sentHereRequest.get(player));
							plugin.sentHereRequest.remove(player);
							plugin.cancelExpire(plugin.stopHereExpire, player);
							player.sendMessage(plugin.prefix + " \u00a76You cancelled the Teleportation-Here Request to \u00a7a" + pCancelledRequest.getDisplayName() + "\u00a76.");
							pCancelledRequest.sendMessage(plugin.prefix + " \u00a7a" + player.getDisplayName() + " \u00a76cancelled his Teleportation-Here Request.");
							return true;
						}else{
							player.sendMessage(plugin.prefix + " \u00a7cYou did not sent a Teleportation Request!");
							return true;
						}
					}else{
						player.sendMessage(plugin.prefix + " \u00a7cToo many arguments!");
						player.sendMessage(plugin.prefix + " \u00a7a-> \u00a7e/tpc");
						return true;
					}
				}else{
					player.sendMessage(plugin.prefix + " \u00a7cYou do not have enough permissions to perform this command!");
					return true;
				}
			}
		}else if(sender instanceof ConsoleCommandSender){
			System.out.println("[MoreTeleports] You can not perform this command in the Console.");
			return true;
		}
		// Reached for a player only when the label is not "tpc", so Bukkit prints the usage text.
		return false;
	}
}
