/*
 * Handles the /tphr command, where a player asks another online player to come to them. The plugin
 * instance holds the state shared with the accept command: the paired maps sentHereRequest (sender
 * to target) and gotHereRequest (target to sender), the noRequests opt-out set, the
 * teleportHereAutoAccept set, and stopHereExpire, which maps a sender to the id of their scheduled
 * expiry task. A valid call either teleports an auto-accepting target at once, or stores the
 * request in both maps and schedules a task that removes it after the configured cooldown. The
 * accept command reads the same maps and cancels that task through cancelExpire.
 */
package me.dratatec.moreteleports;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class TeleportHereRequestCommand implements CommandExecutor{
	/**
	 * Shared plugin instance; every map and set read or written below lives on it.
	 */
	private MoreTeleports plugin;
	public TeleportHereRequestCommand(MoreTeleports plugin) {
		this.plugin = plugin;
	}
	/**
	 * Returns true for every outcome reached by a player using the tphr label, so Bukkit shows no
	 * usage text; returns false when the label differs or the sender is not a player.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			final Player player = (Player)sender;
			if(label.equalsIgnoreCase("tphr")){
				if(player.hasPermission("moreteleports.tphr")){
					if(args.length == 1){
						// A null result means no online player matched the name; the lookup is
						// then repeated to get the target.
						if(Bukkit.getPlayer(args[0]) != null){
							// Players in noRequests can neither send requests nor receive them,
							// which is why both the sender and the target are checked.
							if(!plugin.noRequests.contains(player)){
								final Player pHereTeleport = Bukkit.getPlayer(args[0]);
								if(!plugin.noRequests.contains(pHereTeleport)){
									// Clears any earlier request involving either player on both
									// sides, with its expiry task, so each holds at most one pending
									// request across both request kinds.
									if(plugin.gotRequest.containsKey(pHereTeleport)){
										// Expiry tasks are stored under the sender, so the sender
										// found in gotRequest is the key; the removed entry from
										// gotRequest returns that sender, whose sentRequest entry
										// is removed next.
										plugin.cancelExpire(plugin.stopThereExpire, plugin.gotRequest.get(pHereTeleport));
										plugin.sentRequest.remove(plugin.gotRequest.remove(pHereTeleport));
									}
									if(plugin.sentRequest.containsKey(player)){
										plugin.cancelExpire(plugin.stopThereExpire, player);
										plugin.gotRequest.remove(plugin.sentRequest.remove(player));
									}
									if(plugin.sentHereRequest.containsKey(player)){
										plugin.cancelExpire(plugin.stopHereExpire, player);
										plugin.gotHereRequest.remove(plugin.sentHereRequest.remove(player));
									}
									if(plugin.gotHereRequest.containsKey(pHereTeleport)){
										// Same cleanup for a here-request that some other player
										// already sent to this target, keyed again by that sender.
										plugin.cancelExpire(plugin.stopHereExpire, plugin.gotHereRequest.get(pHereTeleport));
										plugin.sentHereRequest.remove(plugin.gotHereRequest.remove(pHereTeleport));
									}
									// Auto-accept teleports the target right away and stores no
									// request, so no expiry task is scheduled; a request to oneself
									// is refused below.
									if(plugin.teleportHereAutoAccept.contains(pHereTeleport) && player != pHereTeleport){
										pHereTeleport.teleport(player.getLocation());
										player.sendMessage(plugin.prefix+" §a"+pHereTeleport.getDisplayName()+" §6enabled AutoAccept!");
										player.sendMessage(plugin.prefix+" §a"+pHereTeleport.getDisplayName()+" §6was teleported to you.");
										pHereTeleport.sendMessage(plugin.prefix+" §a"+player.getDisplayName()+" §6sent you a Teleportation-Here Request.");
										pHereTeleport.sendMessage(plugin.prefix+" §6You were teleported to §a"+player.getDisplayName()+"§6.");
										return true;
									}
									if(player != pHereTeleport){
										// Both directions are stored because the accept command
										// looks up the sender through gotHereRequest and then
										// checks that sentHereRequest still holds that sender.
										plugin.sentHereRequest.put(player, pHereTeleport);
										plugin.gotHereRequest.put(pHereTeleport, player);
										pHereTeleport.sendMessage(plugin.prefix+"§a "+player.getDisplayName()+" §6sent you a Teleportation-Here Request.\n"+plugin.prefix+"You have §a"+plugin.getConfig().getInt("TeleportRequests.RequestCooldown(sec)")+" §6seconds to accept.");
										pHereTeleport.sendMessage(plugin.prefix+"§6 To accept type §a/tpra§6,");
										pHereTeleport.sendMessage(plugin.prefix+" §6To deny type §4/tprd§6.");
										player.sendMessage(plugin.prefix+" §6A Teleportation-Here Request was sent to §a"+pHereTeleport.getDisplayName()+"§6.\n"+plugin.prefix+"He has §a"+plugin.getConfig().getInt("TeleportRequests.RequestCooldown(sec)")+" §6seconds to accept.");
										// Drop the request once the configured cooldown (in seconds, 20 ticks each) has passed
										plugin.stopHereExpire.put(player, Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
											public void run(){
												// This only runs if nothing cancelled the task
												// first; it clears its own id and both map entries,
												// so an expired request cannot be accepted.
												plugin.stopHereExpire.remove(player);
												plugin.sentHereRequest.remove(player);
												plugin.gotHereRequest.remove(pHereTeleport);
												player.sendMessage(plugin.prefix+" §6Your Teleportation-Here Request is expired.");
												pHereTeleport.sendMessage(plugin.prefix+" §6The Teleportation-Here Request of §a"+player.getDisplayName()+" §6expired.");
											}
										}, plugin.getConfig().getInt("TeleportRequests.RequestCooldown(sec)")*20));
										return true;
									}else{
										player.sendMessage(plugin.prefix+" §cYou can not send yourself a Teleportation-Here Request!");
										return true;
									}
								}else{
									player.sendMessage(plugin.prefix+" §4"+pHereTeleport.getDisplayName()+" §cdisabled Teleportation Requests!");
									return true;
								}
							}else{
								player.sendMessage(plugin.prefix+" §cYou can not send Teleportation-Here Requests if you disabled Teleportation Requests!");
								return true;
							}
						}else{
							player.sendMessage(plugin.prefix+" §cThe given Player does not exist!");
							return true;
						}
					}else{
						// Reached for any count other than one: zero is reported as too few, and
						// two or more as too many.
						if(args.length == 0){
							player.sendMessage(plugin.prefix+" §cToo few arguments!");
							player.sendMessage(plugin.prefix+" §a-> §e/tphr <Player>");
							return true;
						}else{
							player.sendMessage(plugin.prefix+" §cToo many arguments!");
							player.sendMessage(plugin.prefix+" §a-> §e/tphr <Player>");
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
				// The console only gets a printed notice, and execution falls through to return
				// false.
				System.out.println("[MoreTeleports] You can not perform this command in the Console!");
			}
		}
		return false;
	}
}
