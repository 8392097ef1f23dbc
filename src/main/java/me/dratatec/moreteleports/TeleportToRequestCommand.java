/*
 * Handles the /tpr command, which lets a player ask to be teleported to another online player. The
 * sender must pass a permission check and give one argument naming an online player, and neither
 * side may have opted out. If the target has AutoAccept on, the sender is teleported at once.
 * Otherwise the request is recorded in two plugin maps, sentRequest (sender to target) and
 * gotRequest (target to sender), which mirror each other. A scheduled task, whose id is kept in
 * stopThereExpire under the sender, clears both entries after the configured cooldown.
 */
package me.dratatec.moreteleports;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class TeleportToRequestCommand implements CommandExecutor {
    /**
     * Shared plugin instance; every request map, the expiry task ids, the prefix and the config
     * are read from and written to it.
     */
    private MoreTeleports plugin;

    public TeleportToRequestCommand(MoreTeleports plugin) {
        this.plugin = plugin;
    }

    /**
     * Returns true on each handled path so Bukkit sends no usage text; false only for senders that
     * are neither player nor console, or for a label other than "tpr".
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // The console is told the command is player-only; other non-player senders skip both
        // branches and reach the final return false.
        if(!(sender instanceof Player)) {
            if(sender instanceof ConsoleCommandSender) {


                System.out.println("[MoreTeleports] You can not perform this Command in the Console!");
                return true;
            }
        }else {
            Player player = (Player) sender;

            // The label is the alias actually typed, so any alias other than "tpr" is not handled
            // here.
            if(label.equalsIgnoreCase("tpr")) {
                if(player.hasPermission("moreteleports.tpr")) {
                    if(args.length == 1) {
                        // Bukkit.getPlayer looks up online players only and returns null if none
                        // matches, so offline names land in the "does not exist" branch.
                        if(Bukkit.getPlayer(args[0]) != null) {
                            // noRequests holds players who turned requests off; a player in it may
                            // neither send nor receive requests.
                            if(!plugin.noRequests.contains(player)) {
                                Player pGotRequest = Bukkit.getPlayer(args[0]);
                                if(!plugin.noRequests.contains(pGotRequest)) {


                                    // Old requests are removed on both sides, with their expiry
                                    // tasks, before a new request is made, so each player keeps at
                                    // most one outgoing and one incoming request.
                                    plugin.cancelExpire(plugin.stopThereExpire, plugin.gotRequest.get(pGotRequest));
                                    plugin.cancelExpire(plugin.stopThereExpire, player);
                                    // Map.remove returns the removed value: the target's previous
                                    // requester is taken out of gotRequest, and that requester's
                                    // own outgoing entry is dropped from sentRequest, so the two
                                    // maps stay mirrored.
                                    if(plugin.gotRequest.containsKey(pGotRequest)) plugin.sentRequest.remove(plugin.gotRequest.remove(pGotRequest));
                                    // Same cleanup from the sender's side: the sender's earlier
                                    // target loses its incoming entry, so a new /tpr replaces the
                                    // old request rather than adding to it.
                                    if(plugin.sentRequest.containsKey(player)) plugin.gotRequest.remove(plugin.sentRequest.remove(player));

                                    // With AutoAccept on, the target is teleported to at once and
                                    // no request is stored; a request to oneself is refused below.
                                    if (plugin.teleportToAutoAccept.contains(pGotRequest) && player != pGotRequest) {
                                        player.teleport(pGotRequest.getLocation());
                                        player.sendMessage(plugin.prefix + " §a" + pGotRequest.getDisplayName() + " §6enabled AutoAccept!");
                                        player.sendMessage(plugin.prefix + " §6You were teleported to §a" + pGotRequest.getDisplayName() + "§6.");
                                        pGotRequest.sendMessage(plugin.prefix + " §a" + player.getDisplayName() + " §6sent you a Teleportation Request.");
                                        pGotRequest.sendMessage(plugin.prefix + " §a" + player.getDisplayName() + " §6was teleported to you.");
                                        return true;
                                    }

                                    if (player != pGotRequest) {

                                        // Both directions are stored so the pair can be found from
                                        // either the sender or the receiver.
                                        plugin.sentRequest.put(player, pGotRequest);
                                        plugin.gotRequest.put(pGotRequest, player);
                                        pGotRequest.sendMessage(plugin.prefix + "§a " + player.getDisplayName() + " §6sent you a Teleportation Request.\n"
                                                + plugin.prefix + "You have §a" + plugin.getConfig().getInt("TeleportRequests.RequestCooldown(sec)") + " §6seconds to accept.");
                                        pGotRequest.sendMessage(plugin.prefix + "§6 To accept type §a/tpra§6,");
                                        pGotRequest.sendMessage(plugin.prefix + " §6To deny type §4/tprd§6.");
                                        player.sendMessage(plugin.prefix + " §6A Teleportation Request was sent to §a" + pGotRequest.getDisplayName() + "§6.\n"
                                                + plugin.prefix + "He has §a" + plugin.getConfig().getInt("TeleportRequests.RequestCooldown(sec)") + " §6seconds to accept.");

                                        // Delay is given in seconds and converted to ticks
                                        plugin.stopThereExpire.put(player, Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                                            public void run() {
                                                // The task removes its own id and both map entries
                                                // by the captured players before telling each side
                                                // the request expired.
                                                plugin.stopThereExpire.remove(player);
                                                plugin.sentRequest.remove(player);
                                                plugin.gotRequest.remove(pGotRequest);
                                                player.sendMessage(plugin.prefix + " §6Your Teleportation Request is expired.");
                                                pGotRequest.sendMessage(plugin.prefix + " §6The Teleportation Request of §a" + player.getDisplayName() + " §6expired.");
                                            }
                                        }, plugin.getConfig().getInt("TeleportRequests.RequestCooldown(sec)") * 20));
                                    return true;

                                } else {
                                        player.sendMessage(plugin.prefix + " §cYou can not sent yourself a Teleportation Request!");
                                        return true;
                                    }
                                }else {
                                    player.sendMessage(plugin.prefix + " §4" + pGotRequest.getDisplayName() + " §cdisabled Teleportation Requests!");
                                    return true;
                                }
                            }else {
                                player.sendMessage(plugin.prefix + " §cYou can not send Teleportation Requests if you disabled Teleportation Requests!");
                                return true;
                            }
                        }else {
                            player.sendMessage(plugin.prefix + " §cThe given Player does not exist!");
                            return true;
                        }
                    }else if(args.length == 0) {
                        player.sendMessage(plugin.prefix + " §cToo few arguments!");
                        player.sendMessage(plugin.prefix + " §a-> §e/tpr <Player>");
                        return true;
                    }else {
                        player.sendMessage(plugin.prefix + " §cToo many arguments!");
                        player.sendMessage(plugin.prefix + " §a-> §e/tpr <Player>");
                        return true;
                    }
                }else {
                    player.sendMessage(plugin.prefix + " §cYou do not have enough permissions to perform this command!");
                    return true;
                }
            }
        }
        // Reached by non-console, non-player senders and by unmatched labels; returning false
        // makes Bukkit show the command's usage message.
        return false;
    }
}
