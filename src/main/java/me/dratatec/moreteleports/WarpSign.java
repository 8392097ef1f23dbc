package me.dratatec.moreteleports;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

/**
 * Turns a sign whose first line is "[Warp]" and whose second line names an existing warp into a
 * formatted warp sign.
 */
public class WarpSign implements Listener {

    private MoreTeleports plugin;

    public WarpSign(MoreTeleports plugin) {
        this.plugin = plugin;
    }

    /**
     * The field lives as long as the listener, so it is cleared before each sign edit fills it.
     */
    private ArrayList<String> testWarp = new ArrayList<>();

    @EventHandler
    public void onSignChange(SignChangeEvent event) {
        Player player = event.getPlayer();
        if(event.getLine(0) != null && !event.getLine(0).equals("")) {
            if(event.getLine(0).equalsIgnoreCase("[Warp]")) {
                testWarp.clear();
                // getConfigurationSection returns null when there is no "Warps" section; then no
                // warp exists and the list stays empty.
                if(plugin.warpFileConfig.getConfigurationSection("Warps") != null) {
                    for(String warpSchleife : plugin.warpFileConfig.getConfigurationSection("Warps").getKeys(false)) {
                        testWarp.add(warpSchleife);
                    }
                }

                if(testWarp.contains(event.getLine(1))) {
                    if(player.hasPermission("moreteleports.createwarpsign")) {

                        // The warp name moves from line 2 to line 3, and line 2 is left empty.
                        event.setLine(0, "§8[§6Warp§8]");
                        event.setLine(2, "§a" + event.getLine(1));
                        event.setLine(1, "");

                        player.sendMessage(plugin.prefix + " §6You created a Warp Sign!");
                    }

                }
            }
        }
    }
}
