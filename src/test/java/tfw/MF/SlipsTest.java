/*
 * Each test pins down one case that is easy to get wrong: spawn numbering, lightning deaths, who
 * counts as winner, a forced start during the countdown, and a stats sign clicked by a player in
 * an arena.
 */
package tfw.MF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import tfw.MF.General.Main;
import tfw.MF.Manager.GameStage;

public class SlipsTest extends HostCase {

	@Test
	public void removespawnRemovesTheSpawnOfTheNumberTyped() throws Exception {
		host(true);
		arena();
		run("tp Admin 7 64 7", "Admin /mf addspawn A");
		List<String> spawns = yml("Arenas.yml").getStringList("A.spawns");
		// Typed spawn numbers count from 1: removing 1 drops the first of three, and 3 is then
		// past the end, leaving the second and third.
		contains(run("Admin /mf removespawn 1 A", "Admin /mf removespawn 3 A"), "[Admin] Removed spawn #1");
		assertEquals(spawns.subList(1, 3), yml("Arenas.yml").getStringList("A.spawns"));
	}

	@Test
	public void lightningCostsALifeWithItsMessage() throws Exception {
		host(true);
		game("Bob", "Carl");
		contains(run("damage Bob LIGHTNING 100"), "[Carl] Bob was struck by lightning.");
		// One lightning death leaves Bob at level 19, one life below the default.
		assertEquals(19, p("Bob").getLevel());
	}

	@Test
	public void onlyAPlayerStillInWithLivesLeftWins() throws Exception {
		host(true);
		settings("lives", 1, "min_players", 2, "pregame_timer", 1, "postgame_timer", 1);
		game("Bob", "Carl", "Dora");
		// Dora uses her only life and Carl leaves, so Bob alone is left and wins.
		contains(run("damage Dora LAVA 100", "Carl /mf leave"), "[Bob] Bob has won on arena: A");
		assertEquals(1, yml("Stats.yml").getInt(p("Bob").getUniqueId() + ".wins"));

		run("Carl /mf join A", "wait 3", "click Dora 10 64 10", "Dora /mf leave", "wait 3");
		// The next round must again end with Bob as winner, for two wins in all.
		contains(run("damage Carl LAVA 100"), "[Bob] Bob has won on arena: A");
		assertEquals(2, yml("Stats.yml").getInt(p("Bob").getUniqueId() + ".wins"));
	}

	@Test
	public void aForcedStartDuringTheCountdownRunsItsOwnGame() throws Exception {
		host(true);
		settings("min_players", 2, "pregame_timer", 3);
		arena();
		run("Bob /mf join A", "Carl /mf join A", "wait 1", "Admin /mf start A");
		// The countdown left from before the forced start must not end the forced game in a draw.
		assertFalse(run("wait 4").contains("draw"));
		assertEquals(GameStage.INGAME, Main.getActiveArena("A").getStage());
	}

	@Test
	public void aStatsSignLeavesAPlayerInAGameTheArenaSidebar() throws Exception {
		host(true);
		settings("min_players", 2, "pregame_timer", 1, "stats_board_time", 1);
		arena();
		// Bob clicks the stats sign while waiting in the arena; once Carl's join starts the game,
		// both must show the arena's sidebar title.
		run("block 21 64 20 SIGN_POST", "look Admin 21 64 20", "Admin /mf sign stats", "Bob /mf join A", "click Bob 21 64 20", "wait 2");
		run("Carl /mf join A", "wait 2");
		assertEquals(GameStage.INGAME, Main.getActiveArena("A").getStage());
		for (String name : new String[] { "Bob", "Carl" }) {
			assertTrue(title(name).startsWith("A - "));
		}
	}
}
