package tfw.MF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Host;

/** Starts the plug-in through the host in a fresh server folder; the tests act as its players. */
public abstract class HostCase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Host host;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** A host on this test's folder, which earlier hosts may have filled; enabled unless told not. */
	protected Host host(boolean enable) throws Exception {
		host = new Host(folder.getRoot(), new PrintStream(out, true));
		return enable ? host.start() : host;
	}

	/** Runs the lines and gives back what they printed. */
	protected String run(String... lines) {
		out.reset();
		for (String line : lines) {
			host.run(line);
		}
		return out.toString();
	}

	protected static void contains(String out, String... lines) {
		for (String line : lines) {
			assertTrue(line + " in:\n" + out, out.contains(line));
		}
	}

	/** At arena()'s leave location, in survival, with slot 3 as before joining. */
	protected void assertAtLeaveWith(Player p, Material slot3) {
		assertEquals(new Location(world(), 100, 64, 100), p.getLocation());
		assertEquals(GameMode.SURVIVAL, p.getGameMode());
		assertEquals(slot3, p.getInventory().getItem(3).getType());
	}

	protected Player p(String name) {
		return host.player(name);
	}

	/** The player's sidebar title without its colours. */
	protected String title(String name) {
		return ChatColor.stripColor(p(name).getScoreboard().getObjective(DisplaySlot.SIDEBAR).getDisplayName());
	}

	protected World world() {
		return host.server.getWorld("world");
	}

	protected YamlConfiguration yml(String name) {
		return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/MF/" + name));
	}

	/** Writes settings to Settings.yml and has the admin reload them. */
	protected void settings(Object... keysAndValues) throws Exception {
		YamlConfiguration c = yml("Settings.yml");
		for (int i = 0; i < keysAndValues.length; i += 2) {
			c.set((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		c.save(new File(folder.getRoot(), "plugins/MF/Settings.yml"));
		run("op Admin", "Admin /mf reload");
	}

	/**
	 * Arena A: lobby 0 70 0, spawns 5 64 5 and 6 64 6, leave location 100 64 100, plate field from
	 * 1 63 1 to 3 63 3, winning button at 10 64 10.
	 */
	protected String arena() {
		return run("op Admin", "Admin /mf create A", "tp Admin 0 70 0", "Admin /mf setlobby A", "tp Admin 5 64 5",
				"Admin /mf addspawn A", "tp Admin 6 64 6", "Admin /mf addspawn A", "tp Admin 100 64 100", "Admin /mf setleave",
				"tp Admin 1 63 1", "Admin /mf setcorner 1 A", "tp Admin 3 63 3", "Admin /mf setcorner 2 A",
				"block 10 64 10 STONE_BUTTON", "look Admin 10 64 10", "Admin /mf setbutton A");
	}

	/** Arena A with these players in a started game. */
	protected void game(String... players) {
		arena();
		for (String name : players) {
			run(name + " /mf join A");
		}
		run("Admin /mf start A");
	}
}
