/*
 * Handles the rdmtp command by moving a player to a random column inside configured x and z bounds
 * and standing them on the first suitable ground found by scanning upward from height 45.
 * onCommand works out whether the sender is a player or the console, checks the label, permission
 * and argument count, and picks the target. It passes the target to generate, which loops until it
 * finds acceptable ground and returns the location. The caller then teleports the target there and
 * sends a colored message with the coordinates. The bounds are read from the plugin configuration
 * each time, under RandomTeleport.MaxX and RandomTeleport.MaxZ.
 */
package me.dratatec.moreteleports;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class RandomTPCommand implements CommandExecutor {

    /**
     * Used only to read the two RandomTeleport bounds from the plugin configuration each time the
     * command runs.
     */
    private MoreTeleports plugin;
    public RandomTPCommand(MoreTeleports plugin) {
    	this.plugin = plugin;
	}

	/**
	 * Every handled case returns true, so Bukkit prints no usage text. False comes back only when
	 * a player typed a label other than rdmtp, or the sender is neither a player nor the console.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender instanceof Player) {

        	Player player = (Player) sender;

        	// The label is the name the command was typed as, compared ignoring case, so RDMTP
        	// passes while any other alias bound to this executor falls through to return false.
        	if (label.equalsIgnoreCase("rdmtp")) {
            // One permission check covers both forms, teleporting oneself and teleporting another
            // player.
            if (player.hasPermission("moreteleports.rdmtp")) {

                // With no arguments the sender is the target and stays in their own world.
                if (args.length == 0) {

                	Location randomLocation = generate(plugin.getConfig().getInt("RandomTeleport.MaxX"), plugin.getConfig().getInt("RandomTeleport.MaxZ"),player);
                	player.teleport(randomLocation);
                	// The section sign sequences are Minecraft color codes. The x is shown with
                	// getBlockX, which floors, while y and z are cast to int, which truncates
                	// toward zero; a z of -119.4 therefore shows as -119 although its block is
                	// -120.
                	player.sendMessage("\u00a78[\u00a76More\u00a7eTeleports\u00a78]" + " \u00a76You were teleported to \u00a7a"+randomLocation.getBlockX()+" "+(int)randomLocation.getY()+" "+(int)randomLocation.getZ()+"\u00a76.");
                	return true;

                } else {

                    if (args.length == 1) {

                        // A null result means no online player matched the name, so the sender
                        // gets the does-not-exist message and nobody is moved.
                        if (Bukkit.getPlayer(args[0]) != null) {

                        Player teleportedPlayer = Bukkit.getPlayer(args[0]);

                        // Naming oneself is refused here, and the no-argument form handles
                        // teleporting oneself.
                        if (player != teleportedPlayer) {

                        	// The new location lies in the target's world, not the sender's,
                        	// because generate takes its world from the player passed in.
                        	Location randomLocation = generate(plugin.getConfig().getInt("RandomTeleport.MaxX"), plugin.getConfig().getInt("RandomTeleport.MaxZ"),teleportedPlayer);
                        	teleportedPlayer.teleport(randomLocation);
                        	// Only the target is told, with the sender's display name; the sender
                        	// receives no confirmation.
                        	teleportedPlayer.sendMessage("\u00a78[\u00a76More\u00a7eTeleports\u00a78]"+" \u00a7a"+ player.getDisplayName() + " \u00a76teleported you to \u00a7a"+randomLocation.getBlockX()+" "+(int)randomLocation.getY()+" "+(int)randomLocation.getZ()+"\u00a76.");

                        return true;

                        } else {

                            player.sendMessage("\u00a78[\u00a76More\u00a7eTeleports\u00a78]"+" \u00a7cYou can not teleport yourself!");
                            return true;

                        }
                        } else {

                        player.sendMessage("\u00a78[\u00a76More\u00a7eTeleports\u00a78]"+" \u00a7cThe given Player does not exist!");
                        return true;

                        }

                    } else {

                    // Reached with two or more arguments; the usage line lists both accepted
                    // forms.
                    player.sendMessage("\u00a78[\u00a76More\u00a7eTeleports\u00a78]"+" \u00a7cToo many arguments!");
                    player.sendMessage("\u00a78[\u00a76More\u00a7eTeleports\u00a78]"+" \u00a7a-> \u00a7e/rdmtp   \u00a7a||   \u00a7e/rdmtp <Player>");
                    return true;
                }

            }
        } else {

            // Sent when the player lacks moreteleports.rdmtp, whatever arguments were given.
            player.sendMessage("\u00a78[\u00a76More\u00a7eTeleports\u00a78]" + " \u00a7cYou do not have enough permissions to perform this command!");
            return true;
        }
        }
        } else {
            // Other senders, such as command blocks, are neither Player nor ConsoleCommandSender
            // and reach the final return false.
            if (sender instanceof ConsoleCommandSender) {

                // The console must name a target because it cannot be teleported itself. This path
                // checks neither the label nor a permission.
                if (args.length == 1) {

                    if (Bukkit.getPlayer(args[0]) != null) {

                        Player teleportedPlayer = Bukkit.getPlayer(args[0]);

                        Location randomLocation = generate(plugin.getConfig().getInt("RandomTeleport.MaxX"), plugin.getConfig().getInt("RandomTeleport.MaxZ"),teleportedPlayer);
                        teleportedPlayer.teleport(randomLocation);
                        // The message credits the console instead of a display name.
                        teleportedPlayer.sendMessage("\u00a78[\u00a76More\u00a7eTeleports\u00a78]"+" The \u00a7aConsole \u00a76teleported you to \u00a7a"+randomLocation.getBlockX()+" "+(int)randomLocation.getY()+" "+(int)randomLocation.getZ()+"\u00a76.");

                        return true;


                    } else {

                        // Console replies go to standard output through System.out, not through
                        // sender.sendMessage.
                        System.out.println("[MoreTeleports] The given Player does not exist!");
                        return true;

                    }

                } else {

                    // The argument count is not 1 here, so it is either 0 or more than 1; more
                    // than 1 gets a usage hint that lists only the target form.
                    if (args.length > 1) {

                        System.out.println("[MoreTeleports] Too many arguments!");
                        System.out.println("[MoreTeleports] -> /rdmtp <Player>");
                        return true;

                    } else {

                        // Zero arguments from the console: there is no self-teleport for it.
                        System.out.println("[MoreTeleports] You can not perform this command in the Console!");
                        return true;
                    }
                }

            }
        }

        // Reached for a player whose label is not rdmtp, or for a sender that is neither player
        // nor console.
        return false;
    }

    /**
     * Returns a location one block above accepted ground in the player's world, with x from -maxX
     * to maxX and z from -maxZ to maxZ before a fractional offset of 0.3 or 0.6. maxX and maxZ
     * must be at least 0, since Random.nextInt throws IllegalArgumentException for a bound of 0 or
     * less.
     */
    private Location generate(int maxX, int maxZ, Player player) {

        Random randomX = new Random();
        Random randomZ = new Random();
        // plusminus supplies both sign coins, one draw for x and a separate draw for z.
        Random plusminus = new Random();

        double xCoord = 0;
        double zCoord = 0;
        // Starting scan height, reused whenever a rejected column is replaced.
        int yCoord = 45;


            // nextInt(maxX + 1) gives 0 to maxX inclusive; for maxX = 1000 that is 1001 values. A
            // maxX of 0 always gives x = 0.
            xCoord = randomX.nextInt(maxX+1);
            zCoord = randomZ.nextInt(maxZ+1);

            // x is negated on a 0 and z on a 1, from two independent draws, so each axis is
            // negative half the time and all four quadrants are equally likely.
            if (plusminus.nextInt(2) == 0) {

                xCoord *= -1;

            }

            if (plusminus.nextInt(2) == 1) {

                zCoord *= -1;

            }

        // The world comes from the player so the result stays in the target's world. This first
        // column has no 0.3 offset until the final add.
        Location rdmLoc = new Location(player.getWorld(), xCoord, yCoord, zCoord);

        // Looks for a solid block with two air blocks above it; unsafe ground picks new x/z.
        // The loop ends only through the return inside it.
        while (true) {

            // A non-air block is a ground candidate; air here sends control to the final else
            // branch.
            if (rdmLoc.getBlock().getType() != Material.AIR) {

                // This tests the block above the candidate. If it is not air, the location now
                // sits on that solid block and the next pass treats it as the new candidate, so
                // the scan climbs. Example: with solid blocks from 45 to 62 and air at 63 and 64,
                // each pass climbs one block until 62 is accepted as the candidate.
                rdmLoc.add(0, 1, 0);

                if (rdmLoc.getBlock().getType() == Material.AIR) {

                    // If this second block up is not air, the location is left two blocks above
                    // the old candidate on a non-air block, which becomes the next candidate.
                    rdmLoc.add(0, 1, 0);

                    if (rdmLoc.getBlock().getType() == Material.AIR) {

                        // Steps back down two to the candidate, so the material test applies to
                        // the block the player will stand on, not to the air above it.
                        rdmLoc.add(0, -2, 0);

                        // The ground block must not be any listed material. Unlisted ones such as
                        // GRASS, DIRT, STONE and SAND pass; liquids, leaves, logs, glass and many
                        // building blocks and ores fail, and the column is replaced.
                        if (rdmLoc.getBlock().getType() != Material.WATER && rdmLoc.getBlock().getType() != Material.LAVA && rdmLoc.getBlock().getType() != Material.STATIONARY_WATER && rdmLoc.getBlock().getType() != Material.STATIONARY_LAVA
                                && rdmLoc.getBlock().getType() != Material.ENDER_PORTAL && rdmLoc.getBlock().getType() != Material.LEAVES && rdmLoc.getBlock().getType() != Material.LEAVES_2 && rdmLoc.getBlock().getType() != Material.GOLD_PLATE
                         && rdmLoc.getBlock().getType() != Material.IRON_PLATE && rdmLoc.getBlock().getType() != Material.STONE_PLATE && rdmLoc.getBlock().getType() != Material.WOOD_PLATE && rdmLoc.getBlock().getType() != Material.ITEM_FRAME &&
                                rdmLoc.getBlock().getType() != Material.PAINTING && rdmLoc.getBlock().getType() != Material.BANNER && rdmLoc.getBlock().getType() != Material.BARRIER && rdmLoc.getBlock().getType() != Material.STONE_BUTTON &&
                                rdmLoc.getBlock().getType() != Material.WOOD_BUTTON && rdmLoc.getBlock().getType() != Material.CACTUS && rdmLoc.getBlock().getType() != Material.CAKE_BLOCK && rdmLoc.getBlock().getType() != Material.ACACIA_DOOR &&
                                rdmLoc.getBlock().getType() != Material.ACACIA_FENCE && rdmLoc.getBlock().getType() != Material.ACACIA_FENCE_GATE && rdmLoc.getBlock().getType() != Material.ACACIA_STAIRS && rdmLoc.getBlock().getType() != Material.ACTIVATOR_RAIL &&
                                rdmLoc.getBlock().getType() != Material.ANVIL && rdmLoc.getBlock().getType() != Material.BEACON && rdmLoc.getBlock().getType() != Material.BED_BLOCK && rdmLoc.getBlock().getType() != Material.BEDROCK &&
                                rdmLoc.getBlock().getType() != Material.BIRCH_DOOR && rdmLoc.getBlock().getType() != Material.BIRCH_FENCE && rdmLoc.getBlock().getType() != Material.BIRCH_FENCE_GATE && rdmLoc.getBlock().getType() != Material.BIRCH_WOOD_STAIRS &&
                                rdmLoc.getBlock().getType() != Material.BOOKSHELF && rdmLoc.getBlock().getType() != Material.BREWING_STAND && rdmLoc.getBlock().getType() != Material.BRICK && rdmLoc.getBlock().getType() != Material.BRICK_STAIRS &&
                                rdmLoc.getBlock().getType() != Material.HUGE_MUSHROOM_1 && rdmLoc.getBlock().getType() != Material.HUGE_MUSHROOM_2 && rdmLoc.getBlock().getType() != Material.BURNING_FURNACE && rdmLoc.getBlock().getType() != Material.CARPET &&
                                rdmLoc.getBlock().getType() != Material.CAULDRON && rdmLoc.getBlock().getType() != Material.CHEST && rdmLoc.getBlock().getType() != Material.CLAY && rdmLoc.getBlock().getType() != Material.CLAY_BRICK &&
                                rdmLoc.getBlock().getType() != Material.COAL_BLOCK && rdmLoc.getBlock().getType() != Material.COAL_ORE && rdmLoc.getBlock().getType() != Material.COBBLE_WALL && rdmLoc.getBlock().getType() != Material.COBBLESTONE &&
                                rdmLoc.getBlock().getType() != Material.COBBLESTONE_STAIRS && rdmLoc.getBlock().getType() != Material.COCOA && rdmLoc.getBlock().getType() != Material.CROPS && rdmLoc.getBlock().getType() != Material.DARK_OAK_DOOR &&
                                rdmLoc.getBlock().getType() != Material.DARK_OAK_FENCE && rdmLoc.getBlock().getType() != Material.DARK_OAK_FENCE_GATE && rdmLoc.getBlock().getType() != Material.DARK_OAK_STAIRS && rdmLoc.getBlock().getType() != Material.DAYLIGHT_DETECTOR &&
                                rdmLoc.getBlock().getType() != Material.DAYLIGHT_DETECTOR_INVERTED && rdmLoc.getBlock().getType() != Material.DEAD_BUSH && rdmLoc.getBlock().getType() != Material.DETECTOR_RAIL && rdmLoc.getBlock().getType() != Material.DIAMOND_BLOCK &&
                                rdmLoc.getBlock().getType() != Material.DIAMOND_ORE && rdmLoc.getBlock().getType() != Material.DIODE_BLOCK_ON && rdmLoc.getBlock().getType() != Material.DIODE_BLOCK_OFF && rdmLoc.getBlock().getType() != Material.DISPENSER &&
                                rdmLoc.getBlock().getType() != Material.DOUBLE_PLANT && rdmLoc.getBlock().getType() != Material.DOUBLE_STEP && rdmLoc.getBlock().getType() != Material.DOUBLE_STONE_SLAB2 && rdmLoc.getBlock().getType() != Material.DRAGON_EGG &&
                                rdmLoc.getBlock().getType() != Material.DROPPER && rdmLoc.getBlock().getType() != Material.EMERALD_BLOCK && rdmLoc.getBlock().getType() != Material.EMERALD_ORE && rdmLoc.getBlock().getType() != Material.ENCHANTMENT_TABLE &&
                                rdmLoc.getBlock().getType() != Material.ENDER_CHEST && rdmLoc.getBlock().getType() != Material.ENDER_PORTAL_FRAME && rdmLoc.getBlock().getType() != Material.ENDER_STONE && rdmLoc.getBlock().getType() != Material.FENCE &&
                                rdmLoc.getBlock().getType() != Material.FENCE_GATE && rdmLoc.getBlock().getType() != Material.FIRE && rdmLoc.getBlock().getType() != Material.FLOWER_POT && rdmLoc.getBlock().getType() != Material.FURNACE &&
                                rdmLoc.getBlock().getType() != Material.GLASS && rdmLoc.getBlock().getType() != Material.GLOWING_REDSTONE_ORE && rdmLoc.getBlock().getType() != Material.GLOWSTONE && rdmLoc.getBlock().getType() != Material.GOLD_BLOCK &&
                                rdmLoc.getBlock().getType() != Material.GOLD_ORE && rdmLoc.getBlock().getType() != Material.HAY_BLOCK && rdmLoc.getBlock().getType() != Material.HOPPER && rdmLoc.getBlock().getType() != Material.IRON_BLOCK &&
                                rdmLoc.getBlock().getType() != Material.IRON_DOOR_BLOCK && rdmLoc.getBlock().getType() != Material.IRON_FENCE && rdmLoc.getBlock().getType() != Material.IRON_ORE && rdmLoc.getBlock().getType() != Material.IRON_TRAPDOOR &&
                                rdmLoc.getBlock().getType() != Material.JACK_O_LANTERN && rdmLoc.getBlock().getType() != Material.JUKEBOX && rdmLoc.getBlock().getType() != Material.JUNGLE_DOOR && rdmLoc.getBlock().getType() != Material.JUNGLE_FENCE &&
                                rdmLoc.getBlock().getType() != Material.JUNGLE_FENCE_GATE && rdmLoc.getBlock().getType() != Material.JUNGLE_WOOD_STAIRS && rdmLoc.getBlock().getType() != Material.LADDER && rdmLoc.getBlock().getType() != Material.LAPIS_BLOCK &&
                                rdmLoc.getBlock().getType() != Material.LAPIS_ORE && rdmLoc.getBlock().getType() != Material.LEVER && rdmLoc.getBlock().getType() != Material.LOG && rdmLoc.getBlock().getType() != Material.LOG_2 &&
                                rdmLoc.getBlock().getType() != Material.LONG_GRASS && rdmLoc.getBlock().getType() != Material.MOB_SPAWNER && rdmLoc.getBlock().getType() != Material.MOSSY_COBBLESTONE && rdmLoc.getBlock().getType() != Material.NETHER_BRICK_STAIRS &&
                                rdmLoc.getBlock().getType() != Material.NETHER_FENCE && rdmLoc.getBlock().getType() != Material.NETHER_STALK && rdmLoc.getBlock().getType() != Material.NOTE_BLOCK && rdmLoc.getBlock().getType() != Material.OBSIDIAN &&
                                rdmLoc.getBlock().getType() != Material.PACKED_ICE && rdmLoc.getBlock().getType() != Material.PISTON_BASE && rdmLoc.getBlock().getType() != Material.PISTON_EXTENSION && rdmLoc.getBlock().getType() != Material.PISTON_MOVING_PIECE &&
                                rdmLoc.getBlock().getType() != Material.PISTON_STICKY_BASE && rdmLoc.getBlock().getType() != Material.PORTAL && rdmLoc.getBlock().getType() != Material.POWERED_RAIL && rdmLoc.getBlock().getType() != Material.PRISMARINE &&
                                rdmLoc.getBlock().getType() != Material.QUARTZ_BLOCK && rdmLoc.getBlock().getType() != Material.QUARTZ_STAIRS && rdmLoc.getBlock().getType() != Material.RAILS && rdmLoc.getBlock().getType() != Material.RED_SANDSTONE_STAIRS &&
                                rdmLoc.getBlock().getType() != Material.REDSTONE_BLOCK && rdmLoc.getBlock().getType() != Material.REDSTONE_COMPARATOR_OFF && rdmLoc.getBlock().getType() != Material.REDSTONE_COMPARATOR_ON &&
                                rdmLoc.getBlock().getType() != Material.REDSTONE_LAMP_OFF && rdmLoc.getBlock().getType() != Material.REDSTONE_TORCH_ON && rdmLoc.getBlock().getType() != Material.REDSTONE_WIRE && rdmLoc.getBlock().getType() != Material.SANDSTONE_STAIRS &&
                                 rdmLoc.getBlock().getType() != Material.SAPLING && rdmLoc.getBlock().getType() != Material.SEA_LANTERN && rdmLoc.getBlock().getType() != Material.SIGN_POST && rdmLoc.getBlock().getType() != Material.SIGN &&
                                 rdmLoc.getBlock().getType() != Material.SKULL && rdmLoc.getBlock().getType() != Material.SLIME_BLOCK && rdmLoc.getBlock().getType() != Material.SMOOTH_BRICK && rdmLoc.getBlock().getType() != Material.SMOOTH_STAIRS &&
                                 rdmLoc.getBlock().getType() != Material.SPONGE && rdmLoc.getBlock().getType() != Material.SPRUCE_DOOR && rdmLoc.getBlock().getType() != Material.SPRUCE_FENCE && rdmLoc.getBlock().getType() != Material.SPRUCE_FENCE_GATE &&
                                 rdmLoc.getBlock().getType() != Material.SPRUCE_WOOD_STAIRS && rdmLoc.getBlock().getType() != Material.STAINED_GLASS && rdmLoc.getBlock().getType() != Material.STAINED_GLASS_PANE && rdmLoc.getBlock().getType() != Material.STANDING_BANNER &&
                                 rdmLoc.getBlock().getType() != Material.STEP && rdmLoc.getBlock().getType() != Material.STONE_SLAB2 && rdmLoc.getBlock().getType() != Material.SUGAR_CANE_BLOCK && rdmLoc.getBlock().getType() != Material.THIN_GLASS &&
                                 rdmLoc.getBlock().getType() != Material.TNT && rdmLoc.getBlock().getType() != Material.TORCH && rdmLoc.getBlock().getType() != Material.TRAP_DOOR && rdmLoc.getBlock().getType() != Material.TRAPPED_CHEST &&
                                 rdmLoc.getBlock().getType() != Material.TRIPWIRE && rdmLoc.getBlock().getType() != Material.TRIPWIRE_HOOK && rdmLoc.getBlock().getType() != Material.VINE && rdmLoc.getBlock().getType() != Material.WALL_BANNER &&
                                 rdmLoc.getBlock().getType() != Material.WALL_SIGN && rdmLoc.getBlock().getType() != Material.WATER_LILY && rdmLoc.getBlock().getType() != Material.WEB && rdmLoc.getBlock().getType() != Material.WOOD &&
                                 rdmLoc.getBlock().getType() != Material.WOOD_DOOR && rdmLoc.getBlock().getType() != Material.WOOD_DOUBLE_STEP && rdmLoc.getBlock().getType() != Material.WOOD_STAIRS && rdmLoc.getBlock().getType() != Material.WOOD_STEP &&
                                 rdmLoc.getBlock().getType() != Material.WOODEN_DOOR && rdmLoc.getBlock().getType() != Material.WOOL && rdmLoc.getBlock().getType() != Material.WORKBENCH) {

                            // Moves up one into the first air block, where the player's feet go,
                            // and shifts x and z by 0.3 inside the same block. Example: a
                            // first-roll column at x = 10, z = -5 with ground at y = 63 returns
                            // 10.3, 64, -4.7, still block -5 on z.
                            rdmLoc.add(0.3, 1, 0.3);
                            return rdmLoc;

                        } else {

                            // A rejected material re-rolls x and z with the same bounds and sign
                            // rules. The y goes back to 45, where a new column is tested.
                            xCoord = randomX.nextInt(maxX+1);
                            zCoord = randomZ.nextInt(maxZ+1);

                            if (plusminus.nextInt(2) == 0) {

                                xCoord *= -1;

                            }

                            if (plusminus.nextInt(2) == 1) {

                                zCoord *= -1;

                            }

                            // The 0.3 offset stays in the same block for negative values too. For
                            // example, -120 becomes -119.7 and is still block -120. If this column
                            // is accepted, the add above puts on another 0.3, giving -119.4, still
                            // block -120.
                            xCoord += 0.3;
                            zCoord += 0.3;

                            // The same Location object is changed in place, so it keeps the world
                            // it was built with.
                            rdmLoc.setX(xCoord);
                            rdmLoc.setY(yCoord);
                            rdmLoc.setZ(zCoord);

                        }

                    }

                }

            } else {

                // No ground at y = 45, such as a cave or the void: x and z are re-rolled with the
                // same bounds, sign rules and offset.
                rdmLoc.setX(randomX.nextInt(maxX+1) * (plusminus.nextInt(2) == 0 ? -1 : 1) + 0.3);
                // z is negated on a 1, the same rule used at the other two rolls.
                rdmLoc.setZ(randomZ.nextInt(maxZ+1) * (plusminus.nextInt(2) == 1 ? -1 : 1) + 0.3);

            }

        }
    }
}
