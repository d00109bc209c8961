/*
 * Builds arena A by commands and checks the replies and errors, that it is restored from disk
 * after a restart, that reload reads settings edited on disk, and where a forced start lays
 * plates.
 */
package tfw.MF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.junit.Test;

public class SetupTest extends HostCase {

	@Test
	public void anArenaBuiltByCommandsIsLiveAgainAfterARestart() throws Exception {
		host(true);
		contains(arena(), "[Admin] Added the arena: A", "[Admin] You added spawn #1 to the arena: A", "[Admin] You added spawn #2 to the arena: A",
				"[Admin] You set the lobby location for the arena: A", "[Admin] You set the leave location!", "[Admin] Set corner #2 for arena A",
				"[Admin] You set the winning button for the arena: A");
		// The arena name "a" is refused as a clash with A; the spawn, corner and button commands
		// are each refused for their own reason.
		contains(run("Admin /mf create a", "Admin /mf addspawn Nowhere", "Admin /mf setcorner 3 A", "look Admin 0 90 0", "Admin /mf setbutton A"),
				"[Admin] a is already an arena!", "[Admin] Nowhere is not a valid arena!", "[Admin] You have to set corner 1 or 2 only",
				"[Admin] You must be looking at a button!");

		// A new host on the same folder must restore lobby, spawns, button and leave location for
		// the join, start, win and leave that follow.
		host.stop();
		host(true);
		World w = world();
		run("Bob /mf join A");
		assertEquals(new Location(w, 0, 70, 0), p("Bob").getLocation());
		run("op Admin", "Admin /mf start A");
		// The start may put Bob on either of the two spawns.
		assertTrue(Arrays.asList(new Location(w, 5, 64, 5), new Location(w, 6, 64, 6)).contains(p("Bob").getLocation()));
		contains(run("click Bob 10 64 10"), "[Bob] Bob has won on arena: A");
		run("Bob /mf leave");
		assertEquals(new Location(w, 100, 64, 100), p("Bob").getLocation());
	}

	@Test
	public void reloadReadsSettingsEditedOnDisk() throws Exception {
		host(true);
		settings("max_players", 5);
		run("Admin /mf create B", "block 20 64 20 SIGN_POST", "look Admin 20 64 20", "Admin /mf addsign B");
		// An arena created after the reload takes max_players 5 onto its sign.
		assertEquals("B | 0/5 | WAITING\n", run("show 20 64 20"));
	}

	@Test
	public void forceStartLaysPlatesBetweenTheCornersOnly() throws Exception {
		host(true);
		settings("plate_percent", 100, "lives", 3);
		arena();
		// The stone at 4 63 2 is just outside the field and the one at 2 64 2 just above it; both
		// must stay.
		run("block 4 63 2 STONE", "block 2 64 2 STONE", "Bob /mf join A");
		contains(run("Admin /mf start A", "Admin /mf start Nowhere"), "[Admin] You force started the arena: A", "[Admin] Nowhere is not a valid arena!");
		for (int x = 1; x <= 3; x++) {
			for (int z = 1; z <= 3; z++) {
				Material m = world().getBlockAt(x, 63, z).getType();
				assertTrue(m == Material.STONE_PLATE || m == Material.WOOD_PLATE);
			}
		}
		assertEquals(Material.STONE, world().getBlockAt(4, 63, 2).getType());
		assertEquals(Material.STONE, world().getBlockAt(2, 64, 2).getType());
		// The 3 lives show as Bob's level.
		assertEquals(3, p("Bob").getLevel());
		assertEquals(Material.STICK, p("Bob").getInventory().getItem(0).getType());
		assertEquals(Material.FISHING_ROD, p("Bob").getInventory().getItem(1).getType());

		// A negative percent is expected to lay no plates, leaving every field block as air.
		settings("plate_percent", -1);
		run("Admin /mf start A");
		for (int x = 1; x <= 3; x++) {
			for (int z = 1; z <= 3; z++) {
				assertEquals(Material.AIR, world().getBlockAt(x, 63, z).getType());
			}
		}
	}
}
