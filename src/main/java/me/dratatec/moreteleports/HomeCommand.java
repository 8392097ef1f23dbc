/*
 * Teleports a player to one of their own saved homes, read from homesFileConfig under
 * Homes.<player UUID>.<name>. The stored world name, coordinates, yaw and pitch are turned into a
 * Location and passed to Player.teleport. Any exception raised while reading or teleporting is
 * reported to the player as a missing home, and the console is refused outright.
 */
package me.dratatec.moreteleports;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class HomeCommand implements CommandExecutor{

    private MoreTeleports plugin;

    public HomeCommand(MoreTeleports plugin){

        this.plugin = plugin;

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender instanceof Player){

            Player player = (Player) sender;

            if (label.equalsIgnoreCase("home")){

                if (player.hasPermission("moreteleports.home")){

                    if (args.length == 1) {

                        // Key prefix with a trailing dot so field names can be appended; for UUID
                        // u and name base, the X coordinate is read from Homes.u.base.X.
                        String homeString = "Homes." + player.getUniqueId() + "." + args[0] + ".";

                        try {

                            // Homes are keyed by the sender's own UUID, so a player can only reach
                            // homes stored under their own id.
                            World homeWorld = Bukkit.getWorld(plugin.homesFileConfig.getString(homeString +"World"));

                            if (homeWorld == null){

                                player.sendMessage(plugin.prefix + " §cThe world of the warp §4" + args[0] + " §cdoes not exist!");

                                return true;

                            }

                            // getDouble returns 0 for a missing key, so a home with a valid world
                            // but a missing coordinate still teleports, using 0 on that axis.
                            double xCoordinate = plugin.homesFileConfig.getDouble(homeString + "X");
                            double yCoordinate = plugin.homesFileConfig.getDouble(homeString + "Y");
                            double zCoordinate = plugin.homesFileConfig.getDouble(homeString + "Z");
                            double yaw = plugin.homesFileConfig.getDouble(homeString + "Yaw");
                            double pitch = plugin.homesFileConfig.getDouble(homeString + "Pitch");

                            // Yaw and pitch are stored as doubles but Location takes floats, hence
                            // the casts.
                            Location homeLoc = new Location(homeWorld, xCoordinate, yCoordinate, zCoordinate, (float) yaw, (float) pitch);

                            player.teleport(homeLoc);
                            player.sendMessage(plugin.prefix + " §6You were teleported to §a" + args[0] + "§6.");

                            return true;

                        } catch (Exception e) {

                            // The broad catch turns every failure in the block, including any from
                            // the world lookup or the teleport, into this one unknown-home
                            // message.
                            player.sendMessage(plugin.prefix + " §cThe Home §4" + args[0] + " §cdoes not exist!");

                            return true;

                        }

                    } else if (args.length == 0){

                        player.sendMessage(plugin.prefix + " §cToo few arguments!");
                        player.sendMessage(plugin.prefix + " §a-> §e/home <Name>");

                        return true;

                    } else {

                        player.sendMessage(plugin.prefix + " §cToo many arguments!");
                        player.sendMessage(plugin.prefix + " §a-> §e/home <Name>");

                        return true;

                    }

                } else {

                    player.sendMessage(plugin.prefix + " §cYou do not have enough permissions to perform this command!");
                    return true;

                }

            }

        } else if (sender instanceof ConsoleCommandSender){

            System.out.println("[MoreTeleports] You can not perform this command in the Console.");
            return true;

        }

        // Reached for a label other than home, or for a sender that is neither a player nor the
        // console.
        return false;
    }
}
