/*
 * Teleports a list of online players to one target player. The first argument names the target,
 * and every later argument names someone to move to the target's location. Players need the
 * moreteleports.tphm permission and get chat replies. The console runs the same loop without a
 * permission check and logs to standard output. Both branches require at least three arguments; an
 * unknown target stops the command, an unknown name in the list only produces a message, and any
 * exception ends the loop early.
 */
package me.dratatec.moreteleports;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class MassTeleportToCommand implements CommandExecutor{

    private MoreTeleports plugin;



    public MassTeleportToCommand(MoreTeleports plugin){

        this.plugin = plugin;

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender instanceof Player) {

            Player player = (Player) sender;

            // The permission checked is "moreteleports.tphm", so the same node covers both
            // mass-teleport commands.
            if (player.hasPermission("moreteleports.tphm")){

                // Three arguments means a target plus at least two players: for /tptm first second
                // third, second and third are moved to first, while a target plus one name is
                // rejected.
                if (args.length >= 3){

                    if (Bukkit.getPlayer(args[0]) != null){

                        // The target is resolved once, but its location is read again for each
                        // player moved.
                        Player teleportToPlayer = Bukkit.getPlayer(args[0]);

                        // Starting at 1 skips the target; if the target is named again later, it
                        // is teleported onto its own location and receives both messages.
                        for (int i = 1;i < args.length;i++){

                            try{

                                if (Bukkit.getPlayer(args[i]) != null){

                                    Player teleportedPlayer = Bukkit.getPlayer(args[i]);
                                    teleportedPlayer.teleport(teleportToPlayer.getLocation());
                                    player.sendMessage(plugin.prefix + " §a" + teleportedPlayer.getDisplayName() + " §6was teleported to §a" + teleportToPlayer.getDisplayName() + "§6.");
                                    teleportedPlayer.sendMessage(plugin.prefix + " §6You were teleported to §a" + teleportToPlayer.getDisplayName() + "§6.");
                                    // The target is told about each arrival, so moving n players
                                    // sends the target n messages.
                                    teleportToPlayer.sendMessage(plugin.prefix + " §a" + teleportedPlayer.getDisplayName() + " §6 was teleported to you.");


                                } else {

                                    player.sendMessage(plugin.prefix + " §cThe Player §4" + args[i] + " §cdoes not exist!");

                                }

                            } catch (Exception e){

                                // Any exception returns at once, so the remaining names are
                                // skipped without a message.
                                return true;

                            }

                        }

                        return true;

                    } else {

                        player.sendMessage(plugin.prefix + " §cThe given Player does not exist!");

                        return true;

                    }

                } else {

                    player.sendMessage(plugin.prefix + " §cToo few arguments!");
                    player.sendMessage(plugin.prefix + " §a-> §e/tptm <Player> <Player> <Player> <Player> ...");

                    return true;

                }

            } else {

                player.sendMessage(plugin.prefix + " §cYou do not have enough permissions to perform this command!");

                return true;

            }

        } else if (sender instanceof ConsoleCommandSender){

            // The label is not checked anywhere here, so this branch runs for whatever command the
            // executor is registered for; the players involved still get chat messages while the
            // report goes to standard output.
            if (args.length >= 3){

                if (Bukkit.getPlayer(args[0]) != null){

                    Player teleportToPlayer = Bukkit.getPlayer(args[0]);

                    for (int i = 1;i < args.length;i++){

                        try{

                            if (Bukkit.getPlayer(args[i]) != null){

                                Player teleportedPlayer = Bukkit.getPlayer(args[i]);
                                teleportedPlayer.teleport(teleportToPlayer.getLocation());
                                System.out.println("[MoreTeleports] \"" + teleportedPlayer.getDisplayName() + "\" was teleported to \"" + teleportToPlayer.getDisplayName() + "\".");
                                teleportedPlayer.sendMessage(plugin.prefix + " §6You were teleported to §a" + teleportToPlayer.getDisplayName() + "§6.");
                                teleportToPlayer.sendMessage(plugin.prefix + " §a" + teleportedPlayer.getDisplayName() + " §6 was teleported to you.");


                            } else {

                                System.out.println("[MoreTeleports] The Player \"" + args[i] + "\" does not exist!");

                            }

                        } catch (Exception e){

                            // As in the player branch, an exception ends the loop and skips the
                            // remaining names.
                            return true;

                        }

                    }

                    return true;


                } else {

                    System.out.println("[MoreTeleports] The given Player does not exist!");

                    return true;

                }

            } else {

                System.out.println("[MoreTeleports] Too few arguments!");
                System.out.println("[MoreTeleports] -> /tptm <Player> <Player> <Player> <Player> ...");

                return true;

            }

        }

        // Reached only for a sender that is neither a player nor the console.
        return false;

    }
}
