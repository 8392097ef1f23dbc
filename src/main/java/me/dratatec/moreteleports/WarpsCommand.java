/*
 * Handles /warps, which lists the name of every warp under the "Warps" section of the plugin's
 * warp file configuration. Console senders get the list on standard output with no permission
 * check. Players need the moreteleports.warps permission and get it as a chat message. In both
 * branches, a missing section is reported as "No warp exists", and any arguments are rejected as
 * too many.
 */
package me.dratatec.moreteleports;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class WarpsCommand implements CommandExecutor {
    private MoreTeleports plugin;

    public WarpsCommand(MoreTeleports plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
            if(sender instanceof ConsoleCommandSender) {

                // The console branch has no permission check.
                if(label.equalsIgnoreCase("warps")) {

                    if(args.length == 0) {
                        // getConfigurationSection returns null when no "Warps" section exists, so
                        // the console branch tests for it before looping.
                        if(plugin.warpFileConfig.getConfigurationSection("Warps") == null) {
                            System.out.println("[MoreTeleports] No warp exists!");
                            return true;
                        }
                        String warps =  " Warps: \n";

                        // getKeys(false) returns only the direct children, so entries
                        // Warps.spawn.world and Warps.spawn.X yield the single name "spawn".
                        for(String warpSchleife : plugin.warpFileConfig.getConfigurationSection("Warps").getKeys(false)) {

                            warps += "[MoreTeleports] - " + warpSchleife + "\n";
                        }
                        // The header and each line carry the tag; with one warp "spawn" the output
                        // reads "[MoreTeleports] Warps:" then "[MoreTeleports] - spawn".
                        System.out.println("[MoreTeleports]" + warps);

                        return true;

                    } else {
                        System.out.println("[MoreTeleports] Too many arguments!");
                        System.out.println("[MoreTeleports] -> /warps");
                        return true;
                    }
                }

            }
        }else {
            Player player = (Player) sender;

            if(label.equalsIgnoreCase("warps")) {

                if (player.hasPermission("moreteleports.warps")) {

                    if (args.length == 0) {

                        String warps = " §6Warps: \n";


                        // Unlike the console branch, the player branch does not test for null; a
                        // missing "Warps" section throws NullPointerException on the first call,
                        // and the catch turns that into the "No warp exists" message.
                        try {
                            for (String warpSchleife : plugin.warpFileConfig.getConfigurationSection("Warps").getKeys(false)) {
                                warps = warps + plugin.prefix + " §6- §a" + warpSchleife + "\n";
                            }
                        }catch (NullPointerException e) {
                            player.sendMessage(plugin.prefix + " §cNo warp exists!");
                            return true;
                        }
                        // The whole list goes out as one message, with line breaks separating the
                        // prefixed warp names.
                        player.sendMessage(plugin.prefix + warps);
                        return true;

                    } else {
                        player.sendMessage(plugin.prefix + " §cToo many arguments!");
                        player.sendMessage(plugin.prefix + " §a-> §e/warps");
                        return true;
                    }
                }else {
                    player.sendMessage(plugin.prefix + " §cYou do not have enough permissions to perform this command!");
                    return true;
                }
            }
        }
        // Returned for non-console, non-player senders and for any label other than "warps".
        return false;
    }
}
