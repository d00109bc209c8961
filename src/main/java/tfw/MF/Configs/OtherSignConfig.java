/*
 * Keeps a map in the misc signs config from a sign's serialized location to an upper-cased type
 * string, so a sign block can later be recognised and its type read back. Adding and removing save
 * at once.
 */
package tfw.MF.Configs;

import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;

import tfw.MF.General.LocationSerializer;
import tfw.MF.General.Main;

public class OtherSignConfig
{

    public static void addSign(Sign sign, String type)
    {
        FileConfiguration config = Main.getMiscSigns().getConfig();
        // Upper-casing stores 'join' and 'JOIN' the same way. A second add at the same location
        // overwrites the earlier type.
        config.set(LocationSerializer.getSerializedLocation(sign.getLocation()), type.toUpperCase());
        Main.getMiscSigns().saveConfig();
    }
    
    
    public static boolean isSign(Sign sign)
    {
        return Main.getMiscSigns().getConfig().contains(LocationSerializer.getSerializedLocation(sign.getLocation()));
    }
    
    
    public static String getType(Sign sign)
    {
        return Main.getMiscSigns().getConfig().getString(LocationSerializer.getSerializedLocation(sign.getLocation()));
    }
    
    public static void removeSign(Sign sign)
    {
        FileConfiguration config = Main.getMiscSigns().getConfig();
        // Setting the key to null removes it, so isSign then returns false for this sign.
        config.set(LocationSerializer.getSerializedLocation(sign.getLocation()), null);
        Main.getMiscSigns().saveConfig();  
    }
    
}
