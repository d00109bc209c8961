/*
 * Wraps the global settings config. createDefaults seeds each missing setting with a default and
 * saves. Each getter reads its key from the loaded config on every call, so this class caches no
 * value. The leave location is the only value written here at runtime, stored through
 * LocationSerializer.
 */
package tfw.MF.Configs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

import tfw.MF.General.LocationSerializer;
import tfw.MF.General.Main;

public class SettingsConfig 
{

	
	//defaults
	public static void createDefaults()
	{
		// Only keys missing from the file receive defaults, so values already set there persist.
		// The defaults are 4 to 12 players, pregame and postgame timers of 10, and 20 lives.
		FileConfiguration config = Main.getSettingsConfig().getConfig();
		if(!config.contains("min_players"))
		{
			config.set("min_players", 4);
		}
		
		if(!config.contains("max_players"))
		{
			config.set("max_players", 12);
		}
		
		if(!config.contains("pregame_timer"))
		{
			config.set("pregame_timer", 10);
		}
		
		if(!config.contains("lives"))
		{
			config.set("lives", 20);
		}
		
		if(!config.contains("postgame_timer"))
		{
			config.set("postgame_timer", 10);
		}
		
		if(!config.contains("max_health"))
		{
			// Stored as a double to match the getDouble read in maxHealth.
			config.set("max_health", 8D);
		}
		
		if(!config.contains("kick_from_arena_after_game"))
		{
			config.set("kick_from_arena_after_game", false);
		}
		
		if(!config.contains("broadcast_start"))
		{
			config.set("broadcast_start", true);
		}
		
		if(!config.contains("broadcast_winner"))
		{
			config.set("broadcast_winner", true);
		}
		
		if(!config.contains("respawn_time"))
		{
			config.set("respawn_time", 5);
		}
		
		if(!config.contains("game_time_limit"))
		{
			config.set("game_time_limit", 240);
		}
		
		if(!config.contains("use_lobbies"))
		{
			config.set("use_lobbies", true);
		}
		
		if(!config.contains("stats_board_time"))
		{
			// Stored as a long. getStatsTime multiplies it by 20, so the default of 10 becomes
			// 200.
			config.set("stats_board_time", 10L);
		}
		
		if(!config.contains("plate_percent"))
		{
			// getPlatePercent reads this back as a whole number.
			config.set("plate_percent", 60);
		}
		
		if(!config.contains("instant_respawn"))
		{
			config.set("instant_respawn", true);
		}
		
		
		// Entries should be lower case. isWhitelistedCommand lower-cases the incoming label before
		// comparing, so an entry such as 'Help' could never match.
		if(!config.contains("whitelisted_commands"))
		{
			List<String> commands = new ArrayList<String>();
			commands.add("mf");
			commands.add("minefield");
			commands.add("msg");
			commands.add("r");
			commands.add("tell");
			commands.add("help");
			config.set("whitelisted_commands", commands);
		}
		Main.getSettingsConfig().saveConfig();
	}
	
	public static int getPlatePercent()
	{
	    return Main.getSettingsConfig().getConfig().getInt("plate_percent");
	}
	
	public static boolean instantRespawn()
	{
	    return Main.getSettingsConfig().getConfig().getBoolean("instant_respawn");
	}
	
	public static double maxHealth()
	{
	    return Main.getSettingsConfig().getConfig().getDouble("max_health");
	}
	
	public static int getLives()
	{
	    return Main.getSettingsConfig().getConfig().getInt("lives");
	}
	
	//configured in seconds, returned in ticks
	public static long getStatsTime()
	{
	    // With the default stats_board_time of 10, this returns 200L.
	    return Main.getSettingsConfig().getConfig().getLong("stats_board_time") * 20L;
	}
	
	public static boolean useLobbies()
	{
	    return Main.getSettingsConfig().getConfig().getBoolean("use_lobbies");
	}
	
	/**
	 * Returns false when the whitelist key is absent. Otherwise the lower-cased label must equal a
	 * list entry exactly, so 'MSG' matches 'msg' but 'msg2' does not.
	 */
	public static boolean isWhitelistedCommand(String label)
	{
	    
	    boolean flag = false;
	    if(Main.getSettingsConfig().getConfig().contains("whitelisted_commands"))
	    {
	        flag = Main.getSettingsConfig().getConfig().getStringList("whitelisted_commands").contains(label.toLowerCase());
	    }
	    
	    return flag;
	}
	
	
	public static boolean kickAfter()
	{
	    return Main.getSettingsConfig().getConfig().getBoolean("kick_from_arena_after_game");
	}
	
	public static int postgameTime()
	{
	    return Main.getSettingsConfig().getConfig().getInt("postgame_timer");
	}
	
	
	public static boolean broadcastWinner()
	{
	    return Main.getSettingsConfig().getConfig().getBoolean("broadcast_winner");
	}
	
	public static int gameLimit()
	{
	    return Main.getSettingsConfig().getConfig().getInt("game_time_limit");
	}
	
	public static int respawnTime()
	{
	    return Main.getSettingsConfig().getConfig().getInt("respawn_time");
	}
	
	/**
	 * Overwrites any earlier leave location and saves at once.
	 */
	public static void setLeave(Location loc)
	{
		Main.getSettingsConfig().getConfig().set("leave_location", LocationSerializer.getSerializedLocation(loc));
		Main.getSettingsConfig().saveConfig();
	}
	
	/**
	 * createDefaults does not seed leave_location, so the key exists only after setLeave has run.
	 */
	public static Location getLeave()
	{
		return LocationSerializer.getDeserializedLocation(Main.getSettingsConfig().getConfig().getString("leave_location"));
	}
	
	public static boolean broadcastStart()
	{
		return Main.getSettingsConfig().getConfig().getBoolean("broadcast_start");
	}
	
	public static int getMinPlayers()
	{
		return Main.getSettingsConfig().getConfig().getInt("min_players");
	}
	
	public static int getMaxPlayers()
	{
		return Main.getSettingsConfig().getConfig().getInt("max_players");
	}
	
	public static int getPregameTime()
	{
		return Main.getSettingsConfig().getConfig().getInt("pregame_timer");
	}
	
}
