package tfw.MF.General;

import java.util.Iterator;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * The box of blocks between two corners, both ends included, in the first corner's world.
 */
public class Cuboid implements Iterable<Block> {
	private final World world;
	private final int minX, minY, minZ, maxX, maxY, maxZ;
	
	public Cuboid(Location corner1, Location corner2){
		world = corner1.getWorld();
		minX = Math.min(corner1.getBlockX(), corner2.getBlockX());
		minY = Math.min(corner1.getBlockY(), corner2.getBlockY());
		minZ = Math.min(corner1.getBlockZ(), corner2.getBlockZ());
		maxX = Math.max(corner1.getBlockX(), corner2.getBlockX());
		maxY = Math.max(corner1.getBlockY(), corner2.getBlockY());
		maxZ = Math.max(corner1.getBlockZ(), corner2.getBlockZ());
	}
	
	@Override
	public Iterator<Block> iterator(){
		return new CuboidIterator();
	}
	
	/**
	 * Gives each block once, x fastest, then z, then y.
	 */
	public class CuboidIterator implements Iterator<Block> {
		private int x = minX, y = minY, z = minZ;
		
		@Override
		public boolean hasNext(){
			return y <= maxY;
		}
		
		@Override
		public Block next(){
			Block b = world.getBlockAt(x, y, z);
			if(++x > maxX){
				x = minX;
				if(++z > maxZ){
					z = minZ;
					y++;
				}
			}
			return b;
		}
	}
}
