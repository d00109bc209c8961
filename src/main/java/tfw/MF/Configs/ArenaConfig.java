/*
 * Stores each arena's setup in the arena config, in a section named after the arena: a list of
 * spawn points, a lobby point, a button point and two numbered cuboid corners. Each location is
 * written as a string through LocationSerializer and read back as a Location. Every setter changes
 * the loaded config and then calls saveConfig, so each change is written to the file at once.
 * Getters read only the loaded config.
 */
package tfw.MF.Configs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

import tfw.MF.General.Cuboid;
import tfw.MF.General.LocationSerializer;
import tfw.MF.General.Main;

public class ArenaConfig
{
    public static void addArena(String arenaName)
    {
        Main.getArenaConfig().getConfig().createSection(arenaName);
        Main.getArenaConfig().saveConfig();
        
    }
    
    /**
     * Appends to any existing spawn list instead of replacing it. Returns the new list size, which
     * is also the 1-based number of the spawn just added: with two spawns stored, the call stores
     * a third and returns 3.
     */
    public static int addSpawn(String arena, Location loc)
    {
        List<String> locations = new ArrayList<String>();
        
        if(Main.getArenaConfig().getConfig().contains(arena + ".spawns"))
        {
            locations.addAll(Main.getArenaConfig().getConfig().getStringList(arena + ".spawns"));
        }
        
        locations.add(LocationSerializer.getSerializedLocation(loc));
        Main.getArenaConfig().getConfig().set(arena + ".spawns", locations);
        Main.getArenaConfig().saveConfig();
        return locations.size();
    }
    
    public static void setLobby(String arena, Location loc)
    {
        Main.getArenaConfig().getConfig().set(arena + ".lobby", LocationSerializer.getSerializedLocation(loc));
        Main.getArenaConfig().saveConfig();
    }
    
    public static Location getLobby(String arena)
    {
        return LocationSerializer.getDeserializedLocation(Main.getArenaConfig().getConfig().getString(arena + ".lobby"));
    }
    
    /**
     * Returns an empty list, never null, when the arena has no spawns key. Otherwise it returns
     * one Location per stored string, in stored order.
     */
    public static List<Location> getSpawns(String arena)
    {
        List<Location> spawns = new ArrayList<Location>();
        
        if(Main.getArenaConfig().getConfig().contains(arena + ".spawns"))
        {
            for(String locationString: Main.getArenaConfig().getConfig().getStringList(arena + ".spawns"))
            {
                spawns.add(LocationSerializer.getDeserializedLocation(locationString));
            }
            
            
            return spawns;
        }
        
        else
        {
            return spawns;
        }
        
        
    }
    
    
    public static void setButton(String arena, Location loc)
    {
        Main.getArenaConfig().getConfig().set(arena + ".button", LocationSerializer.getSerializedLocation(loc));
        Main.getArenaConfig().saveConfig();
    }

    public static Location getButton(String arena)
    {
        return LocationSerializer.getDeserializedLocation(Main.getArenaConfig().getConfig().getString(arena + ".button"));
    }
    
    
    /**
     * corner becomes a key suffix. Only corners 1 and 2 are read back by getCuboid; other numbers
     * are stored but nothing here reads them.
     */
    public static void setCuboid(String arena, Location loc, int corner)
    {
        Main.getArenaConfig().getConfig().set(arena + ".corner." + corner, LocationSerializer.getSerializedLocation(loc));
        Main.getArenaConfig().saveConfig();
    }
    
    public static Cuboid getCuboid(String arena)
    {
        
        // Both corners must have been set through setCuboid with 1 and 2 before the region can be
        // built from them.
        Location loc1 = LocationSerializer.getDeserializedLocation(Main.getArenaConfig().getConfig().getString(arena + ".corner.1"));
        Location loc2 = LocationSerializer.getDeserializedLocation(Main.getArenaConfig().getConfig().getString(arena + ".corner.2"));
        
        
        return new Cuboid(loc1, loc2);
    }
    
    /**
     * index is 0-based into the stored list. An index outside 0..size-1 leaves the list unchanged,
     * but the list is still written back and saved.
     */
    public static void removeSpawn(String arena, int index)
    {
        if(Main.getArenaConfig().getConfig().contains(arena + ".spawns"))
        {
            List<String> locs = Main.getArenaConfig().getConfig().getStringList(arena + ".spawns");
            if(index < locs.size() && index >= 0)
            locs.remove(index);
            
            Main.getArenaConfig().getConfig().set(arena + ".spawns", locs);
            Main.getArenaConfig().saveConfig();
        }
    }
    
    
}
