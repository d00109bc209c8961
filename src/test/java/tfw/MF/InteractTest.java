/*
 * Checks what players in and out of a game get from stepping on plates, clicking the winning
 * button and signs, using the leave watch, and from hunger and inventory events. Most tests build
 * arena A with arena() or game() and then act as Bob, Carl or Dan. Events the host has no command
 * for are built and fired straight at the plugin manager.
 */
package tfw.MF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.Test;

import tfw.MF.General.Main;
import tfw.MF.Manager.GameStage;

public class InteractTest extends HostCase {

	@Test
	public void aPlateInAGameIsUsedUpAndSetsOffAnEffect() throws Exception {
		host(true);
		// A plate_percent of 100 is expected to fill every block of the 1 63 1 to 3 63 3 field
		// with a plate, so any step lands on one.
		settings("plate_percent", 100);
		game("Bob", "Carl");
		// Dan is not in the game, so his step prints nothing and the plate stays.
		assertEquals("", run("step Dan 1 63 1"));
		assertTrue(world().getBlockAt(1, 63, 1).getType() != Material.AIR);

		Player bob = p("Bob");
		String out = run("step Bob 2 63 2");
		// Unless the effect was "plates reset", which lays the field anew
		assertTrue(world().getBlockAt(2, 63, 2).getType() == Material.AIR || out.contains("[Bob] PLATES RESET!"));
		// The effect is picked at random, so any visible trace of one passes: a message, fire, an
		// upward push, a potion effect, an explosion or a spawned entity.
		assertTrue(!out.isEmpty() || bob.getFireTicks() > 0 || bob.getVelocity().getY() > 0 || !bob.getActivePotionEffects().isEmpty()
				|| !world().explosions.isEmpty() || !world().entities.isEmpty());
	}

	@Test
	public void theWinningButtonWinsTheGame() throws Exception {
		host(true);
		game("Bob", "Carl");
		// 10 64 10 is the button arena() registered; Bob's click ends the game with him as winner,
		// and both results land in Stats.yml under each player's UUID.
		contains(run("click Bob 10 64 10"), "[Carl] Bob has won on arena: A");
		assertEquals(1, yml("Stats.yml").getInt(p("Bob").getUniqueId() + ".wins"));
		assertEquals(1, yml("Stats.yml").getInt(p("Carl").getUniqueId() + ".losses"));
		// The arena moves on to POSTGAME after the win.
		assertEquals(GameStage.POSTGAME, Main.getActiveArena("A").getStage());
	}

	@Test
	public void anArenaSignJoinsThosePermitted() throws Exception {
		host(true);
		arena();
		run("block 20 64 20 SIGN_POST", "look Admin 20 64 20", "Admin /mf addsign A");
		// With mf.join denied, Dan's sign click must be refused just as the join command would be.
		p("Dan").permissions.put("mf.join", false);
		contains(run("click Bob 20 64 20", "click Dan 20 64 20"), "[Bob] Bob joined the arena.", "[Dan] You do not have permission to do this!");
		// show reads the sign back: arena name, players out of the default maximum of 12, and
		// stage.
		assertEquals("A | 1/12 | WAITING\n", run("show 20 64 20"));
	}

	@Test
	public void theLeaveSignAndTheLeaveWatchTakeAPlayerOut() throws Exception {
		host(true);
		arena();
		run("block 22 64 20 SIGN_POST", "look Admin 22 64 20", "Admin /mf sign leave");
		// Both ways out are tried in turn, the sign click and using the watch in slot 8, each
		// after a fresh join with stone put back in slot 3.
		for (String way : new String[] { "click Bob 22 64 20", "use Bob 8" }) {
			p("Bob").getInventory().setItem(3, new ItemStack(Material.STONE, 1));
			run("Bob /mf join A", "wait 1");
			assertEquals(Material.WATCH, p("Bob").getInventory().getItem(8).getType());
			contains(run(way), "[Bob] Bob left the arena.");
			assertAtLeaveWith(p("Bob"), Material.STONE);
			assertNull(p("Bob").getInventory().getItem(8));
		}
	}

	@Test
	public void aStatsSignShowsTheStatsForAWhile() throws Exception {
		host(true);
		// With stats_board_time at 2, the stats sidebar must be gone by the time "wait 2" ends.
		settings("stats_board_time", 2);
		run("block 21 64 20 SIGN_POST", "look Admin 21 64 20", "Admin /mf sign stats", "click Bob 21 64 20");
		assertEquals("\u00A76Bob", p("Bob").getScoreboard().getObjective(DisplaySlot.SIDEBAR).getDisplayName());
		// Bob has no recorded games, so every entry reads zero.
		assertEquals("[Kills: 0, Deaths: 0, Games: 0, Wins: 0, Losses: 0]", p("Bob").getScoreboard().getEntries().toString());
		run("wait 2");
		assertNull(p("Bob").getScoreboard().getObjective(DisplaySlot.SIDEBAR));
	}

	@Test
	public void hungerAndInventoryStayPutInAGame() throws Exception {
		host(true);
		arena();
		run("Bob /mf join A");
		// Bob is in the arena and Dan is not, so only Bob's hunger and inventory events are
		// expected to be cancelled.
		for (String name : new String[] { "Bob", "Dan" }) {
			Event[] events = { new FoodLevelChangeEvent(p(name)), new InventoryClickEvent(p(name)) };
			for (Event e : events) {
				Bukkit.getServer().getPluginManager().callEvent(e);
				assertEquals(name.equals("Bob"), e.isCancelled());
			}
		}
	}
}
