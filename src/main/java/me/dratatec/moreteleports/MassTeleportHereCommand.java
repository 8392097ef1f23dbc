/*
 * Pulls every named online player to the position of the player who runs /tphm. Each argument is
 * looked up in order with Bukkit.getPlayer. A player who is found is teleported to the sender's
 * current location, and both sides are told. An unknown name, or the sender's own name, gets an
 * error message and the loop moves on. The command needs the moreteleports.tphm permission and at
 * least two names, and it refuses the console.
 */
package me.dratatec.moreteleports;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class MassTeleportHereCommand implements CommandExecutor{

    private MoreTeleports plugin;

    public MassTeleportHereCommand(MoreTeleports plugin){

        this.plugin = plugin;

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender instanceof Player){

            Player player = (Player) sender;

            if (label.equalsIgnoreCase("tphm")){

                if (player.hasPermission("moreteleports.tphm")){

                    // Requiring two names means /tphm with a single name is rejected as having too
                    // few arguments.
                    if (args.length >= 2){

                        // Each name is handled on its own, so one unknown name does not stop the
                        // others; the sender's location is read again on every pass.
                        for (String teleportedPlayerString : args){

                            try {

                                if (Bukkit.getPlayer(teleportedPlayerString) != null){

                                    Player teleportPlayer = Bukkit.getPlayer(teleportedPlayerString);

                                    if (player != teleportPlayer) {

                                        teleportPlayer.teleport(player.getLocation());
                                        player.sendMessage(plugin.prefix + " §a" + teleportPlayer.getDisplayName() + " §6was teleported to you.");
                                        teleportPlayer.sendMessage(plugin.prefix + " §6You were teleported to §a" + player.getDisplayName() + "§6.");

                                    } else {

                                        // Naming oneself only produces this message; the remaining
                                        // names are still processed.
                                        player.sendMessage(plugin.prefix + " §cYou can not teleport yourself to you!");

                                    }

                                } else {

                                    player.sendMessage(plugin.prefix + " §cThe Player §4" + teleportedPlayerString + " §cdoes not exist!");

                                }

                            } catch (Exception e) {

                                // Any exception ends the whole command at once, so names after the
                                // failing one are skipped and no message is sent for it.
                                return true;

                            }

                        }

                        return true;

                    } else {

                        player.sendMessage(plugin.prefix + " §cToo few arguments!");
                        player.sendMessage(plugin.prefix + " §a-> §e/tphm <Player> <Player> <Player> ...");

                        return true;

                    }

                } else {

                    player.sendMessage(plugin.prefix + " §cYou do not have enough permissions to perform this command!");

                    return true;

                }

            }

        } else if (sender instanceof ConsoleCommandSender){

            System.out.println("[MoreTeleports] You can not perform this command in the Console!");

            return true;

        }

        // Reached for a label other than tphm, or for a sender that is neither a player nor the
        // console.
        return false;

    }
}
