/*
 * Handles /tpt, which moves the calling player straight to another online player, with no request,
 * expiry or consent step and without using any of the plugin's request maps. The single argument
 * is resolved with Bukkit.getPlayer, a self-target is refused, and a wrong argument count prints
 * the usage line.
 */
package me.dratatec.moreteleports;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class TeleportToCommand implements CommandExecutor{

	private MoreTeleports plugin;

	public TeleportToCommand(MoreTeleports plugin){
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			Player player = (Player) sender;
			if(label.equalsIgnoreCase("tpt")){
				if(player.hasPermission("moreteleports.tpt")){
					if(args.length == 1){
						// Bukkit.getPlayer returns null when no online player matches the name,
						// and that case is reported as a nonexistent player.
						if(Bukkit.getPlayer(args[0]) != null){
							Player pTeleportTo = Bukkit.getPlayer(args[0]);
							// Comparing references with the sender decides the self-teleport case,
							// for example a player running /tpt with their own name.
							if(player != pTeleportTo){
								player.teleport(pTeleportTo.getLocation());
								player.sendMessage(plugin.prefix + " \u00a76You were teleported to \u00a7a" + pTeleportTo.getDisplayName() + "\u00a76.");
								return true;
							}else{
								player.sendMessage(plugin.prefix + " \u00a7cYou can not teleport you to yourself!");
								return true;
							}
						}else{
							player.sendMessage(plugin.prefix + " \u00a7cThe given Player does not exist!");
							return true;
						}
					}else{
						// Any count other than one lands here: zero is too few, and two or more is
						// too many.
						if(args.length == 0){
							player.sendMessage(plugin.prefix + " \u00a7cToo few arguments!");
							player.sendMessage(plugin.prefix + " \u00a7a-> \u00a7e/tpt <Player>");
						}else{
							player.sendMessage(plugin.prefix + " \u00a7cToo many arguments!");
							player.sendMessage(plugin.prefix + " \u00a7a-> \u00a7e/tpt <Player>");
						}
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
