/*
 * Deletes a named warp from the plugin's warp configuration and writes the file back to disk, for
 * both players and the console. Each call copies the keys directly under "Warps" into the shared
 * testWarp list and checks the requested name against it. A match is removed by setting its path
 * to null, and then warpFile is saved. Players need the moreteleports.delwarp permission and get
 * chat replies with plugin.prefix, while console replies go to standard output. The list is
 * instance state reused between calls, so every path that fills it empties it again before
 * returning.
 */
package me.dratatec.moreteleports;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class DeleteWarpCommand implements CommandExecutor{

    private MoreTeleports plugin;

    public DeleteWarpCommand(MoreTeleports plugin){

        this.plugin = plugin;



    }

    /**
     * Scratch list of existing warp names, filled during a call and emptied before each return
     * that follows the fill; entries left behind would let a later call match warps that are no
     * longer in the file.
     */
    private ArrayList<String> testWarp = new ArrayList<String>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender instanceof Player) {

            Player player = (Player) sender;

            if (label.equalsIgnoreCase("delwarp")){

                if (player.hasPermission("moreteleports.delwarp")){

                    if(args.length == 1) {

                        try {

                            // getConfigurationSection returns null when the file has no Warps
                            // section, so getKeys throws a NullPointerException that the catch
                            // below reports as an unknown warp.
                            for (String warpSchleife : plugin.warpFileConfig.getConfigurationSection("Warps").getKeys(false)) {

                                testWarp.add(warpSchleife);

                            }

                        } catch (NullPointerException e) {

                            player.sendMessage(plugin.prefix+" §cThe Warp §4"+args[0]+" §cdoes not exist!");
                            testWarp.clear();
                            return true;

                        }

                        // The match is case-sensitive, since ArrayList.contains compares with
                        // String.equals.
                        if (testWarp.contains(args[0])) {


                            testWarp.clear();
                            // Setting a path to null removes it from the in-memory configuration
                            // only; the change reaches disk through the save call below.
                            plugin.warpFileConfig.set("Warps." + args[0], null);

                            try {

                                plugin.warpFileConfig.save(plugin.warpFile);
                                player.sendMessage(plugin.prefix + " §6The Warp §a" + args[0] + " §6was deleted.");

                                return true;

                            } catch (IOException e) {
                                // A failed save leaves the warp removed in memory even though the
                                // file may not have been written, and the player gets no message.
                                e.printStackTrace();
                                return true;
                            }

                        } else {

                            player.sendMessage(plugin.prefix + " §cThe Warp §4" + args[0] + " §cdoes not exist!");
                            testWarp.clear();
                            return true;

                        }

                        } else {
                            // Reached for zero or for two or more arguments; the player branch
                            // uses one message for both cases, while the console branch below
                            // tells them apart.
                            player.sendMessage(plugin.prefix + " §cToo many or too few arguments!");
                            player.sendMessage(plugin.prefix + " §a-> §e/delwarp <Name>");

                            return true;
                        }

                    } else {

                    player.sendMessage(plugin.prefix+ " §cYou do not have enough permissions to perform this command!");
                    return true;

                }

            }

        } else if (sender instanceof ConsoleCommandSender){

            if (label.equalsIgnoreCase("delwarp")){

                if (args.length == 1){

                    // Without a "Warps" section no warp exists
                    if (plugin.warpFileConfig.getConfigurationSection("Warps") != null) {

                        for(String warpSchleife : plugin.warpFileConfig.getConfigurationSection("Warps").getKeys(false)) {

                            testWarp.add(warpSchleife);

                        }

                    }

                    if (testWarp.contains(args[0])){

                        testWarp.clear();
                        plugin.warpFileConfig.set("Warps." + args[0], null);

                        try {
                            plugin.warpFileConfig.save(plugin.warpFile);
                            System.out.println("[MoreTeleports] The Warp \"" + args[0] + "\" was deleted.");

                            return true;

                        } catch (IOException e) {
                            e.printStackTrace();
                            // Unlike the player branch, a failed save returns false, and Bukkit
                            // answers that by showing the command's usage text.
                            return false;
                        }

                    } else {

                        System.out.println("[MoreTeleports] The Warp \"" +args[0]+"\" does not exist!");
                        testWarp.clear();

                        return true;
                    }

                } else if (args.length > 1){

                    System.out.println("[MoreTeleports] Too many arguments!");
                    System.out.println("[MoreTeleports] -> /delwarp <Name>");

                    return true;

                } else {

                    System.out.println("[MoreTeleports] Too few arguments!");
                    System.out.println("[MoreTeleports] -> /delwarp <Name>");

                    return true;

                }

            }

        }

        // Reached when the label is not delwarp, or when the sender is neither a player nor the
        // console.
        return false;
    }
}
