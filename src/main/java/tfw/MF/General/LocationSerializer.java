package tfw.MF.General;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * A location as one string: world;x;y;z;yaw;pitch. Decimal points are written as commas, since the
 * string is also a config key and a '.' there would split it into sections.
 */
public class LocationSerializer {
	
	public static String getSerializedLocation(Location loc){
		String s = loc.getWorld().getName() + ";" + loc.getX() + ";" + loc.getY() + ";" + loc.getZ() + ";" + loc.getYaw() + ";" + loc.getPitch();
		return s.replace('.', ',');
	}
	
	/**
	 * Null is returned for a null string, such as a key that was never set.
	 */
	public static Location getDeserializedLocation(String s){
		if(s == null){
			return null;
		}
		String[] parts = s.split(";");
		return new Location(Bukkit.getServer().getWorld(parts[0]), number(parts[1]), number(parts[2]), number(parts[3]),
				(float) number(parts[4]), (float) number(parts[5]));
	}
	
	private static double number(String s){
		return Double.parseDouble(s.replace(',', '.'));
	}
}
