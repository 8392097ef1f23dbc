/*
 * Handles /warp <name>, which teleports a player to a warp stored in the plugin's warp file
 * configuration. The warp's world name, X, Y, Z, yaw and pitch are read under the key
 * Warps.<name>. They are built into a Location, and the player is teleported there. A world that
 * is not loaded and any exception raised while reading or teleporting are each reported back to
 * the player. Console senders get a refusal and other non-player senders get false.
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

public class WarpCommand implements CommandExecutor {
    private MoreTeleports plugin;

    public WarpCommand(MoreTeleports plugin) {
        this.plugin = plugin;
    }

    /**
     * Like the other command executors, it returns true on every handled path and false only for
     * an unmatched sender type or label.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
            if(sender instanceof ConsoleCommandSender) {

                System.out.println("[MoreTeleports] You can not perform this command in the Console!");
                return true;

            }
        }else {
            Player player = (Player) sender;

            if(label.equalsIgnoreCase("warp")) {
                if (player.hasPermission("moreteleports.warp")) {
                    if (args.length == 1) {

                        // Builds the key prefix; for "/warp spawn" it is "Warps.spawn.", and the
                        // world name is then read from "Warps.spawn.world".
                        String locationString = "Warps." + args[0] + ".";

                        try {
                            // Any exception thrown inside this try block, from lookup to teleport,
                            // is reported by the catch below as a warp that does not exist.
                            World locationWorld = Bukkit.getWorld(plugin.warpFileConfig.
                                    getString(locationString + "world"));

                            // A null world means Bukkit has no loaded world with the stored name,
                            // so the warp entry exists but cannot be used.
                            if(locationWorld != null) {

                                // Bukkit's getDouble returns 0 for a missing key, so an entry
                                // lacking a coordinate still teleports, using 0 on that axis.
                                double xCoordinate = plugin.warpFileConfig.getDouble(locationString + "X");
                                double yCoordinate = plugin.warpFileConfig.getDouble(locationString + "Y");
                                double zCoordinate = plugin.warpFileConfig.getDouble(locationString + "Z");
                                double yaw = plugin.warpFileConfig.getDouble(locationString + "Yaw");
                                double pitch = plugin.warpFileConfig.getDouble(locationString + "Pitch");

                                // Yaw and pitch are stored as doubles, but Location takes floats,
                                // hence the casts.
                                Location warpLocation = new Location(locationWorld, xCoordinate, yCoordinate, zCoordinate, (float) yaw, (float) pitch);
                                player.teleport(warpLocation);
                                player.sendMessage(plugin.prefix + " §6You were teleported to §a" + args[0] + "§6.");
                                return true;

                            }else {
                                player.sendMessage(plugin.prefix + " §cThe world of the warp §4" + args[0] + " §cdoes not exist!");
                                return true;
                            }

                        }catch (Exception e) {
                            player.sendMessage(plugin.prefix + " §cThe Warp §4" + args[0] + " §cdoes not exist!");
                            return true;
                        }

                    } else if(args.length == 0) {
                        player.sendMessage(plugin.prefix + " §cToo few arguments!");
                        player.sendMessage(plugin.prefix + " §a-> §e/warp <Name>");
                        return true;
                    }else {
                        player.sendMessage(plugin.prefix + " §cToo many arguments!");
                        player.sendMessage(plugin.prefix + " §a-> §e/warp <Name>");
                        return true;
                    }
                }else {
                    player.sendMessage(plugin.prefix + " §cYou do not have enough permissions to perform this command!");
                    return true;
                }
            }
        }
        return false;
    }
}
