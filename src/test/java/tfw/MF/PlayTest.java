/*
 * Follows a player through joining, the lobby countdown, the game, deaths and leaving, checking
 * location, game mode, inventory, level and sidebar at each step. Settings are written to
 * Settings.yml and reloaded before the arena is used, so each test tunes timers, lives and player
 * limits. The level bar carries the countdown before a game and the lives left during one.
 */
package tfw.MF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.Test;

import tfw.MF.General.Main;
import tfw.MF.Manager.GameStage;

public class PlayTest extends HostCase {

	@Test
	public void joiningSetsThePlayerUpInTheLobby() throws Exception {
		host(true);
		arena();
		Player bob = p("Bob");
		// Stone in slot 3 lets the test see the inventory cleared on join and given back on leave.
		bob.getInventory().setItem(3, new ItemStack(Material.STONE, 1));
		contains(run("Bob /mf join A", "wait 1"), "[Bob] Bob joined the arena.");
		assertNull(bob.getInventory().getItem(3));
		assertEquals(new Location(world(), 0, 70, 0), bob.getLocation());
		assertEquals(GameMode.ADVENTURE, bob.getGameMode());
		// Slot 8 holds the leave watch, named by the leave message.
		assertEquals("LEAVE", ChatColor.stripColor(bob.getInventory().getItem(8).getItemMeta().getDisplayName()));
		// The sidebar title is the arena name, " - ", then the clock.
		assertTrue(title("Bob").startsWith("A - "));

		// With use_lobbies off, a joining player goes straight to a spawn, here 5 64 5, instead of
		// the lobby at 0 70 0.
		settings("use_lobbies", false);
		run("Carl /mf join A");
		assertEquals(new Location(world(), 5, 64, 5), p("Carl").getLocation());
		run("Admin /mf start A");
		// Joining after the start is let through, but only as a spectator.
		contains(run("Eve /mf join A"), "[Eve] You joined late, so you are spectating until the next game!");
		assertEquals(GameMode.SPECTATOR, p("Eve").getGameMode());
	}

	@Test
	public void joiningIsRefusedWithoutPermissionRoomOrArena() throws Exception {
		host(true);
		// max_players 1 lets Bob fill the arena; Carl then lacks the full-game permission, Dan
		// lacks mf.join, and the operator Admin still gets in.
		settings("max_players", 1);
		arena();
		p("Dan").permissions.put("mf.join", false);
		contains(run("Bob /mf join A", "Carl /mf join A", "Carl /mf join Nowhere", "Dan /mf join A", "Admin /mf join A"),
				"[Carl] You do not have permission to join full games!", "[Carl] That is not a valid arena!", "[Admin] Admin joined the arena.");
		for (String name : new String[] { "Bob", "Carl", "Dan", "Admin" }) {
			// The player's name is the assertion message, so a failure says whose membership was
			// wrong.
			assertEquals(name, name.equals("Bob") || name.equals("Admin"), Main.players.containsKey(p(name).getUniqueId()));
		}
	}

	@Test
	public void leavingByCommandOrQuittingGivesEverythingBack() throws Exception {
		host(true);
		arena();
		for (String name : new String[] { "Bob", "Carl" }) {
			p(name).getInventory().setItem(3, new ItemStack(Material.STONE, 1));
			run(name + " /mf join A");
		}
		// Dan stays in throughout; once Bob and Carl are gone he is alone, and the arena ends up
		// in POSTGAME.
		run("Dan /mf join A", "Admin /mf start A");
		contains(run("Bob /mf leave"), "[Carl] Bob left the arena.");
		assertAtLeaveWith(p("Bob"), Material.STONE);
		// Quitting the server is expected to give back location, mode and inventory just as /mf
		// leave does.
		contains(run("quit Carl"), "[Dan] Carl left the arena.");
		assertAtLeaveWith(p("Carl"), Material.STONE);
		assertEquals(GameStage.POSTGAME, Main.getActiveArena("A").getStage());
	}

	@Test
	public void theCountdownStartsTheGameWhenEnoughStay() throws Exception {
		host(true);
		// min_players 2 with a 3-second pregame timer, counted down on the level bar.
		settings("min_players", 2, "pregame_timer", 3);
		arena();
		run("Bob /mf join A", "Carl /mf join A", "wait 1");
		assertEquals(3, p("Bob").getLevel());
		run("Carl /mf leave");
		// Carl's leave drops the count below min_players, so when the timer runs out the arena
		// stays in PREGAME with a warning.
		contains(run("wait 4"), "[Bob] There are not enough players to start the game!");
		assertEquals(GameStage.PREGAME, Main.getActiveArena("A").getStage());

		run("Carl /mf join A");
		// Before a game starts the sidebar clock reads 0:00.
		assertEquals("A - 0:00", title("Carl"));
		run("wait 4");
		assertEquals(GameStage.INGAME, Main.getActiveArena("A").getStage());
		// The game start hands out the troll stick in slot 0.
		assertEquals(Material.STICK, p("Bob").getInventory().getItem(0).getType());
	}

	@Test
	public void deathsCostLivesUntilOneIsLeft() throws Exception {
		host(true);
		// Two lives, no instant respawn and a 2-second respawn delay.
		settings("lives", 2, "instant_respawn", false, "respawn_time", 2);
		game("Bob", "Carl");
		Player bob = p("Bob");
		// A FIRE death costs a life: Bob is left at 8 health as a spectator until the delay ends.
		contains(run("damage Bob FIRE 100"), "[Carl] Bob got roasted in a fire.");
		assertEquals(GameMode.SPECTATOR, bob.getGameMode());
		assertEquals(8, bob.getHealth(), 0);
		run("wait 3");
		assertEquals(GameMode.ADVENTURE, bob.getGameMode());
		// After the delay Bob is back in adventure mode with 1 life, shown as his level.
		assertEquals(1, bob.getLevel());

		// A hit from Dan, who is outside the game, and a projectile from Carl both leave Bob's
		// health at 8.
		run("damage Bob ENTITY_ATTACK 1 Dan", "damage Bob PROJECTILE 1 Carl");
		assertEquals(8, bob.getHealth(), 0);
		// The void death is credited to Carl, who hit Bob last; it uses Bob's last life, so Carl
		// wins and gets the kill.
		contains(run("damage Bob VOID 5"), "[Bob] Carl pushed Bob over the edge.", "[Bob] Carl has won on arena: A");
		assertEquals(1, yml("Stats.yml").getInt(p("Carl").getUniqueId() + ".kills"));
		assertEquals(2, yml("Stats.yml").getInt(bob.getUniqueId() + ".deaths"));
		assertEquals(GameMode.SPECTATOR, bob.getGameMode());

		// Fall damage is not expected to lower Carl's health.
		run("damage Carl FALL 3");
		assertEquals(8, p("Carl").getHealth(), 0);
	}

	@Test
	public void aRoundEndsInADrawThenResetsOrSendsPlayersAway() throws Exception {
		host(true);
		// A 1-second pregame, a 2-second game and a 2-second postgame.
		settings("min_players", 2, "pregame_timer", 1, "game_time_limit", 2, "postgame_timer", 2);
		arena();
		run("Bob /mf join A", "Carl /mf join A", "wait 2");
		assertEquals("A - 0:02", title("Bob"));
		// Nobody wins within the 2-second limit, so the game ends as a draw.
		contains(run("wait 2"), "[Bob] The game ended in a draw because time ran out!");
		assertEquals(1, yml("Stats.yml").getInt(p("Bob").getUniqueId() + ".gamesplayed"));
		// A draw counts a game played but writes no win.
		assertFalse(yml("Stats.yml").contains(p("Bob").getUniqueId() + ".wins"));

		run("wait 2");
		// After the postgame the arena returns to STARTING with its players back in the lobby.
		assertEquals(GameStage.STARTING, Main.getActiveArena("A").getStage());
		assertEquals(new Location(world(), 0, 70, 0), p("Bob").getLocation());
		assertEquals(GameMode.ADVENTURE, p("Bob").getGameMode());

		settings("kick_from_arena_after_game", true);
		// With kick_from_arena_after_game on, the next cycle of 1 + 2 + 2 seconds fits in the 5
		// waited, and its end sends players to the leave location with no sidebar.
		run("wait 5");
		assertEquals(new Location(world(), 100, 64, 100), p("Bob").getLocation());
		assertEquals(GameMode.SURVIVAL, p("Bob").getGameMode());
		assertNull(p("Bob").getScoreboard().getObjective(DisplaySlot.SIDEBAR));
		assertTrue(Main.getActiveArena("A").getPlayers().isEmpty());
	}

	@Test
	public void theSidebarShowsTimeAndLives() throws Exception {
		host(true);
		settings("lives", 1);
		game("Bob", "Carl", "Dan");
		run("wait 1", "damage Dan FIRE 100", "wait 1");
		assertEquals("A - 3:59", title("Bob"));
		assertEquals("[Bob, Carl, \u00A7mDan]", p("Bob").getScoreboard().getEntries().toString());
		assertEquals(1, p("Bob").getScoreboard().getObjective(DisplaySlot.SIDEBAR).getScore("Carl").getScore());
	}
}
