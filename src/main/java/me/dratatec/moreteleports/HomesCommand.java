/*
 * Lists the names of the homes a player has saved in homesFileConfig under Homes.<player UUID>.
 * The testHasAnyHome list first checks that the player's UUID appears among the keys under Homes.
 * The testHomesNotNull list then checks that this entry has child keys. Only after both checks is
 * one chat message built listing the homes. Both lists are instance fields reused across calls and
 * are emptied before each return that follows a fill; the console is refused, and players need
 * moreteleports.homes.
 */
package me.dratatec.moreteleports;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class HomesCommand implements CommandExecutor{

    private MoreTeleports plugin;

    public HomesCommand(MoreTeleports plugin){

        this.plugin = plugin;

    }

    /**
     * The first list holds the UUID keys directly under Homes and the second the home names under
     * the caller's UUID; entries left in either would carry over into the next call.
     */
    private ArrayList<String> testHasAnyHome = new ArrayList<String>();
    private ArrayList<String> testHomesNotNull = new ArrayList<String>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender instanceof Player){

            Player player = (Player) sender;

            if (label.equalsIgnoreCase("homes")){

                if (player.hasPermission("moreteleports.homes")){

                    if (args.length == 0) {

                        try {

                            // With no Homes section, getConfigurationSection returns null, and the
                            // resulting NullPointerException is caught below as the player having
                            // no home.
                            for (String homeSchleife : plugin.homesFileConfig.getConfigurationSection("Homes").getKeys(false)) {

                                testHasAnyHome.add(homeSchleife);

                            }

                        } catch (NullPointerException e) {

                            player.sendMessage(plugin.prefix + " §cYou do not have any home!");

                            testHasAnyHome.clear();
                            return true;
                        }

                        // Keys are UUID strings, so the player's UUID is converted with
                        // String.valueOf before the lookup.
                        if (!testHasAnyHome.contains(String.valueOf(player.getUniqueId()))) {

                            player.sendMessage(plugin.prefix + " §cYou do not have any home!");

                            testHasAnyHome.clear();
                            return true;
                        }

                        testHasAnyHome.clear();

                        for (String homeSchleife : plugin.homesFileConfig.getConfigurationSection("Homes." + player.getUniqueId()).getKeys(false)) {
                            testHomesNotNull.add(homeSchleife);
                        }

                        // A UUID key whose section has no children passes the check above, so an
                        // empty count is caught here instead.
                        if (testHomesNotNull.size() == 0){

                            player.sendMessage(plugin.prefix + " §cYou do not have any home!");

                            testHomesNotNull.clear();
                            return true;
                        }




                        testHomesNotNull.clear();

                        // The header starts with a space because plugin.prefix is prepended when
                        // the message is sent, while each later line carries its own prefix.
                        String homes = " §6Homes: \n";
                        int loopHelp = 0;

                        for (String homesSchleife : plugin.homesFileConfig.getConfigurationSection("Homes." + player.getUniqueId()).getKeys(false)) {

                            // loopHelp is 0 only on the first pass, so the first key returned is
                            // not added; with keys a, b and c, only b and c get a line.
                            if (loopHelp != 0) {

                                homes = homes + plugin.prefix + " §6- §a" + homesSchleife + "\n";

                            }

                            loopHelp = 1;
                        }

                        // The whole list goes out in a single sendMessage call, with newlines
                        // separating the entries.
                        player.sendMessage(plugin.prefix + homes);

                        return true;

                    } else {

                        player.sendMessage(plugin.prefix + " §cToo many arguments!");
                        player.sendMessage(plugin.prefix + " §a-> §e/homes");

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

        // Reached for a label other than homes, or for a sender that is neither a player nor the
        // console.
        return false;
    }
}
