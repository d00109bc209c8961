// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.block;

/** Lines set here reach the block on update(). */
public class Sign extends BlockState {
	private final String[] lines;

	public Sign(Block block) {
		super(block);
		lines = block.lines.clone();
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public boolean update() {
		System.arraycopy(lines, 0, getBlock().lines, 0, lines.length);
		return true;
	}
}
