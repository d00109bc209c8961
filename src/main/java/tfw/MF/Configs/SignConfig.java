/*
 * Links signs to arenas in two places. The arena config keeps each arena's list of sign locations,
 * and the sign config maps each sign's serialized location back to its arena name. addSign writes
 * both sides and saves both files. removeSign clears both sides and then asks a running arena, if
 * any, to refresh its signs.
 */
package tfw.MF.Configs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Sign;

import tfw.MF.General.LocationSerializer;
import tfw.MF.General.Main;
import tfw.MF.Manager.Arena;

public class SignConfig 
{
	/**
	 * There is no duplicate check: adding the same sign twice lists its location twice in the
	 * arena, while the reverse entry is simply overwritten.
	 */
	public static void addSign(String arena, Sign sign)
	{
		List<String> signLocs = new ArrayList<String>();
		
		if(Main.getArenaConfig().getConfig().contains(arena + ".signs"))
		{
			signLocs.addAll(Main.getArenaConfig().getConfig().getStringList(arena + ".signs"));
		}
		
		signLocs.add(LocationSerializer.getSerializedLocation(sign.getLocation()));
		Main.getArenaConfig().getConfig().set(arena + ".signs", signLocs);
		Main.getArenaConfig().saveConfig();
		
		 Main.getSignConfig().getConfig().set(LocationSerializer.getSerializedLocation (sign.getLocation()), arena);
		 Main.getSignConfig().saveConfig();
		
	}
	
	public static List<Sign> getSigns(String arena)
	{
		List<Sign> signs = new ArrayList<Sign>();
		if(Main.getArenaConfig().getConfig().contains(arena + ".signs"))
		{
			for(String locationString: Main.getArenaConfig().getConfig().getStringList(arena + ".signs"))
			{
				// Locations whose block is no longer a sign are skipped, so the result can be
				// shorter than the stored list.
				if(LocationSerializer.getDeserializedLocation(locationString).getBlock().getState() instanceof Sign)
				{
					Sign sign = (Sign) LocationSerializer.getDeserializedLocation(locationString).getBlock().getState();
					signs.add(sign);
				}
			}
			
			
			return signs;
		}
		
		else
		{
			return signs;
		}
				
	}
	
	
	public static void removeSign(Sign sign)
	{
		if(getSigns(getSignArenaName(sign)).contains(sign))
		{
			List<String> signLocs = new ArrayList<String>();
			signLocs.addAll(Main.getArenaConfig().getConfig().getStringList(getSignArenaName(sign) + ".signs"));
			// List.remove with an Object removes only the first equal string, so a location listed
			// twice keeps one copy.
			signLocs.remove(LocationSerializer.getSerializedLocation(sign.getBlock().getState().getLocation()));
			Main.getArenaConfig().getConfig().set(getSignArenaName(sign) + ".signs", signLocs);
			
		}
		
		
		// The reverse entry is cleared whether or not the sign was found in its arena's list.
		Main.getSignConfig().getConfig().set(LocationSerializer.getSerializedLocation(sign.getBlock().getState().getLocation()), null);
		Main.getSignConfig().saveConfig();
		Main.getArenaConfig().saveConfig();
		
		if(Main.isActiveArena(getSignArenaName(sign)))
		{
			Arena arena = Main.getActiveArena(getSignArenaName(sign));
			arena.updateSigns();
		}
		
	}
	
	public static boolean isSign(Sign sign)
	{
		return Main.getSignConfig().getConfig().contains(LocationSerializer.getSerializedLocation(sign.getLocation()));
	}
	
	
	public static String getSignArenaName(Sign sign)
	{
		return Main.getSignConfig().getConfig().getString(LocationSerializer.getSerializedLocation(sign.getLocation()));
	}
	
}
