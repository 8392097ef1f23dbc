/*
 * Main plugin class that binds every teleport, warp and home command label to its executor,
 * registers four event listeners, and holds the shared state that all of them reach through the
 * plugin reference they are given. Each kind of pending request is kept as a mirrored pair of
 * maps, one keyed by the sender and one by the receiver, plus a map of expiry task ids keyed by
 * the sender. Settling a request means removing both map entries and cancelling its task, as
 * NoRequestsCommand and QuitRemove do. Player lists record auto-accept and request-blocking
 * choices, and two YAML files hold warps and homes.
 */
package me.dratatec.moreteleports;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class MoreTeleports extends JavaPlugin implements Listener{
	
	/**
	 * Message constants use section-sign formatting codes; the four error messages repeat the
	 * prefix text literally instead of building on prefix, so changing the prefix means editing
	 * all five strings.
	 */
	public final String prefix = "§8[§6More§eTeleports§8]";
	public final String tooFewArgs = "§8[§6More§eTeleports§8] §cToo few arguments!";
	public final String tooManyArgs = "§8[§6More§eTeleports§8] §cToo many arguments!";
	public final String notEnoughPerms = "§8[§6More§eTeleports§8] §cYou do not have enough permissions to perform this command!";
	public final String playerNotExist = "§8[§6More§eTeleports§8] §cThe given Player does not exist!";
	
	/**
	 * sentRequest maps a requester to the target of a plain teleport request and gotRequest maps
	 * that target back to the requester, so the two always describe the same pair and must be
	 * changed together; being keyed by Player, each player has at most one outgoing and one
	 * incoming request here.
	 */
	public	HashMap<Player,Player> sentRequest = new HashMap<>();	
	public	HashMap<Player,Player> gotRequest = new HashMap<>();	
	
	/**
	 * Same mirrored pairing as above for teleport-here requests: gotHereRequest is keyed by the
	 * receiver and sentHereRequest by the sender.
	 */
	public	HashMap<Player,Player> gotHereRequest = new HashMap<>();	
	public	HashMap<Player,Player> sentHereRequest = new HashMap<>();	
	
	public	HashMap<Player,Location> lastLocation = new HashMap<>();	
	/**
	 * ArrayList allows duplicates, so code adding a player checks contains first, as
	 * NoRequestsCommand does for noRequests.
	 */
	public	ArrayList<Player> teleportToAutoAccept = new ArrayList<>();
	public	ArrayList<Player> teleportHereAutoAccept = new ArrayList<>();
	public	ArrayList<Player> noRequests = new ArrayList<>();
	
	/**
	 * The expiry task id of each pending request, keyed by the player who sent it, so that
	 * settling a request cancels its own expiry task and no other.
	 */
	public	HashMap<Player,Integer> stopHereExpire = new HashMap<>();
	/**
	 * Same sender-keyed task ids for plain teleport requests; cancelExpire accepts either map.
	 */
	public	HashMap<Player,Integer> stopThereExpire = new HashMap<>();
	
	/**
	 * A relative path resolves against the server's working directory, not the plugin data folder,
	 * and both files are read once when the plugin object is built, before onEnable runs.
	 */
	public File warpFile = new File("warps.yml");
	public FileConfiguration warpFileConfig = YamlConfiguration.loadConfiguration(warpFile);
	
	public File homesFile = new File("homes.yml");
	public FileConfiguration homesFileConfig = YamlConfiguration.loadConfiguration(homesFile);
	
	/**
	 * Commands and listeners are set up before the default config is written; every listener
	 * receives this plugin to reach the shared maps.
	 */
	public void onEnable(){
		System.out.println("[MoreTeleports] Enabled MoreTeleports.");
		
		registerCommands();
		Bukkit.getServer().getPluginManager().registerEvents(new WarpSign(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new ClickWarpSign(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new AddLastTeleport(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new QuitRemove(this), this);
		loadConfig();
	}
	
	public void onDisable(){
		System.out.println("[MoreTeleports] Disabled MoreTeleports.");
	}
	
	/**
	 * Each label must be declared in the plugin description, otherwise getCommand returns null and
	 * the setExecutor call aborts enabling.
	 */
	public void registerCommands() {
		
		TeleportToCommand teleportToCommand = new TeleportToCommand(this);
		getCommand("tpt").setExecutor(teleportToCommand);
		
		TeleportHereCommand teleportHereCommand = new TeleportHereCommand(this);
		getCommand("tph").setExecutor(teleportHereCommand);
		
		TeleportToRequestCommand teleportToRequestCommand = new TeleportToRequestCommand(this);
		getCommand("tpr").setExecutor(teleportToRequestCommand);
		
		TeleportRequestAcceptCommand teleportRequestAcceptCommand = new TeleportRequestAcceptCommand(this);
		getCommand("tpra").setExecutor(teleportRequestAcceptCommand);
		
		TeleportRequestDenyCommand teleportRequestDenyCommand = new TeleportRequestDenyCommand(this);
		getCommand("tprd").setExecutor(teleportRequestDenyCommand);
		
		TeleportRequestCancelCommand teleportRequestCancelCommand = new TeleportRequestCancelCommand(this);
		getCommand("tpc").setExecutor(teleportRequestCancelCommand);
		
		TeleportHereRequestCommand teleportHereRequestCommand = new TeleportHereRequestCommand(this);
		getCommand("tphr").setExecutor(teleportHereRequestCommand);
		
		MassTeleportHereCommand massTeleportHereCommand = new MassTeleportHereCommand(this);
		getCommand("tphm").setExecutor(massTeleportHereCommand);
		
		MassTeleportToCommand massTeleportToCommand = new MassTeleportToCommand(this);
		getCommand("tptm").setExecutor(massTeleportToCommand);
		
		TeleportToAutoAccept teleportToAutoAccept = new TeleportToAutoAccept(this);
		getCommand("tptaa").setExecutor(teleportToAutoAccept);
		
		TeleportHereAutoAccept teleportHereAutoAccept = new TeleportHereAutoAccept(this);
		getCommand("tphaa").setExecutor(teleportHereAutoAccept);
		
		TeleportPlayerToPlayerCommand teleportPlayerToPlayerCommand = new TeleportPlayerToPlayerCommand(this);
		getCommand("tppt").setExecutor(teleportPlayerToPlayerCommand);
		
		NoRequestsCommand noRequestsCommand = new NoRequestsCommand(this);
		getCommand("ntr").setExecutor(noRequestsCommand);
		
		SetWarpCommand setWarpCommand = new SetWarpCommand(this);
		getCommand("setwarp").setExecutor(setWarpCommand);
		
		WarpCommand warpCommand = new WarpCommand(this);
		getCommand("warp").setExecutor(warpCommand);
		
		DeleteWarpCommand deleteWarpCommand = new DeleteWarpCommand(this);
		getCommand("delwarp").setExecutor(deleteWarpCommand);
		
		WarpsCommand warpsCommand = new WarpsCommand(this);
		getCommand("warps").setExecutor(warpsCommand);
		
		RandomTPCommand randomTPCommand = new RandomTPCommand(this);
		getCommand("rdmtp").setExecutor(randomTPCommand);
		
		CoordinateTeleportCommand coordinateTeleportCommand = new CoordinateTeleportCommand(this);
		getCommand("ctp").setExecutor(coordinateTeleportCommand);
		
		BackCommand backCommand = new BackCommand(this);
		getCommand("btp").setExecutor(backCommand);
		
		SetHomeCommand setHomeCommand = new SetHomeCommand(this);
		getCommand("sethome").setExecutor(setHomeCommand);
		
		DeleteHomeCommand deleteHomeCommand = new DeleteHomeCommand(this);
		getCommand("delhome").setExecutor(deleteHomeCommand);
		
		HomesCommand homesCommand = new HomesCommand(this);
		getCommand("homes").setExecutor(homesCommand);
		
		HomeCommand homeCommand = new HomeCommand(this);
		getCommand("home").setExecutor(homeCommand);
		
	}


	/**
	 * Cancels the expiry task of the request that the player sent, if there is one.
	 */
	public void cancelExpire(HashMap<Player,Integer> expire, Player requester) {
		// The containsKey check matters because remove returns null for a missing key, and
		// unboxing that to int would throw; removing the id also makes a second call for the same
		// requester do nothing.
		if(expire.containsKey(requester)) Bukkit.getScheduler().cancelTask(expire.remove(requester));
	}

	public void loadConfig() {
		// copyDefaults(true) fills missing keys from the bundled default config, and saveConfig
		// writes the merged result to config.yml in the data folder.
		getConfig().options().copyDefaults(true);
		saveConfig();	
	}
}
