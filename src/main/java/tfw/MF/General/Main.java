/*
 * Plugin entry point that builds the shared static state other classes read through getters. That
 * state is the config files, the live list of arenas, and a map from each player's UUID to the
 * arena they are in. onEnable fills every field before the executors and listeners are registered,
 * writes default settings and messages, then builds one Arena per top-level key of Arenas.yml.
 * onDisable returns each player still in the map to the leave location with a fresh scoreboard,
 * survival mode and their saved inventory restored.
 */
package tfw.MF.General;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import tfw.MF.Configs.MessagesConfig;
import tfw.MF.Configs.SettingsConfig;
import tfw.MF.CustomEvents.ArenaEvents;
import tfw.MF.Events.Damage;
import tfw.MF.Events.Food;
import tfw.MF.Events.Grief;
import tfw.MF.Events.Interact;
import tfw.MF.Events.Inventory;
import tfw.MF.Events.Leave;
import tfw.MF.Events.Teleport;
import tfw.MF.Manager.Arena;
import tfw.MF.Manager.InventoryManager;

public class Main extends JavaPlugin implements Listener{
	private static Plugin plugin;
	private static ConfigAccessor arenas;
	private static ConfigAccessor signs;
	private static ConfigAccessor miscSigns;
	private static List<Arena> arenaList;
	private static ConfigAccessor settings;
	private static ConfigAccessor messages;
	private static ConfigAccessor stats;
	/**
	 * Public and shared: the leave command reads it to find a player's arena, and a player who has
	 * no entry is not in any game.
	 */
	public static HashMap<UUID, Arena> players;
	public void onEnable(){
		plugin = this;
		messages = new ConfigAccessor(this, "Messages.yml");
		stats = new ConfigAccessor(this, "Stats.yml");
		players = new HashMap<UUID, Arena>();
		miscSigns = new ConfigAccessor(this, "OtherSigns.yml");
		arenas = new ConfigAccessor(this, "Arenas.yml");
		signs = new ConfigAccessor(this, "Signs.yml");
		settings = new ConfigAccessor(this, "Settings.yml");
		arenaList = new ArrayList<Arena>();
		
		//Register both command names
		this.getCommand("minefield").setExecutor(new CommandsManager());
		// Each label gets its own executor instance; CommandsManager holds no fields, so the two
		// instances behave the same.
		this.getCommand("mf").setExecutor(new CommandsManager());
		
		//Register the listeners
		registerEvents(this, new ArenaEvents(), new Damage(), new Food(),
				new Grief(), new Interact(), new Inventory(), new Leave(),
				new Teleport());
		
		SettingsConfig.createDefaults();
		MessagesConfig.createDefaults();
		setupArenas();
		
	}
	public static ConfigAccessor getMiscSigns(){
		return miscSigns;
	}
	
	public void onDisable(){
		for(UUID u: players.keySet()){
			Player p = Bukkit.getServer().getPlayer(u);
			p.teleport(SettingsConfig.getLeave());
			p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
			p.setGameMode(GameMode.SURVIVAL);
			InventoryManager.reloadInventory(p);
		}
	}
	public static ConfigAccessor getStats(){
		return stats;
	}
	public static ConfigAccessor getMessagesConfig(){
		return messages;
	}
	public static ConfigAccessor getSettingsConfig(){
		return settings;
	}
	public static Plugin getPlugin(){
		return plugin;
	}
	/**
	 * Each listener is registered against the given plugin, which onEnable passes as this plugin.
	 */
	public void registerEvents(Plugin plugin, Listener... listeners){
		for(Listener listener: listeners){
			getServer().getPluginManager().registerEvents(listener, plugin);
		}
	}
	public static void addArena(Arena a){
		arenaList.add(a);
	}
	public static List<Arena> getArenas(){
		return arenaList;
	}
	public void setupArenas(){
		// getKeys(false) returns only the top-level keys, one per arena name, not their nested
		// settings.
		for(String s: arenas.getConfig().getKeys(false)){
			
			arenaList.add(new Arena(s));
		}
		// Signs are updated in a second pass, once every arena from the config exists.
		for(Arena a: arenaList){
			a.updateSigns();
		}
	}
	
	/**
	 * Scans every arena, ignoring case, with no early exit; an empty list gives false.
	 */
	public static boolean isActiveArena(String s){
		
		boolean flag = false;
		for(Arena a: arenaList){
			if(a.getName().equalsIgnoreCase(s)){
				flag = true;
			}
		}
		return flag;
	}
	/**
	 * Returns null when no name matches. If several names match ignoring case, the last one in the
	 * list wins. The callers in CommandsManager check isActiveArena first.
	 */
	public static Arena getActiveArena(String s){
		Arena result = null;
		for(Arena a: arenaList){
			if(a.getName().equalsIgnoreCase(s)){
				result = a;
			}
		}
		return result;
	}
	
	public static ConfigAccessor getArenaConfig(){
		return arenas;
	}
	public static ConfigAccessor getSignConfig(){
		return signs;
	}
	
	
}
