/*
 * Drives the plug-in's /mf commands and its in-game guards through the host, checking what players
 * see and what the listeners cancel. Each test starts a host on a fresh folder, types commands as
 * named players, then inspects the world and inventories or fires events itself. Admin is made
 * operator before any admin command; Bob, Carl and Dan stay plain players.
 */
package tfw.MF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class CommandsTest extends HostCase {

	/**
	 * Fires the event through the server's plugin manager so every registered listener sees it,
	 * then reports whether any of them cancelled it.
	 */
	private boolean cancelled(Event e) {
		Bukkit.getServer().getPluginManager().callEvent(e);
		return e.isCancelled();
	}

	@Test
	public void helpHasTwoPages() throws Exception {
		host(true);
		run("op Admin");
		// Empty, unknown, non-numeric and surplus arguments are all expected to fall back to the
		// first help page.
		for (String args : new String[] { "", " help 1", " bogus", " help x", " a b c d" }) {
			String out = run("Admin /mf" + args);
			assertTrue(args, out.startsWith("[Admin] -- Help Page 1/2 --") && out.contains("/mf setcorner <1/2> (ArenaName)"));
		}
		// The long command name /minefield is expected to reach the same help.
		String out = run("Admin /minefield help 2");
		assertTrue(out.startsWith("[Admin] -- Help Page 2/2 --") && out.contains("/mf sign <Leave/Stats>"));
		// Bob is not an operator, so the help prints nothing at all for him.
		assertEquals("", run("Bob /mf help 1"));
	}

	@Test
	public void theAdminTestCommandsSaveEquipAndRestore() throws Exception {
		host(true);
		p("Admin").getInventory().setItem(3, new ItemStack(Material.STONE, 1));
		// savetest is expected to stash and clear the inventory, so slot 3 is empty; reloadtest
		// later returns the stone and clears the game kit from slot 0.
		run("op Admin", "Admin /mf savetest");
		assertNull(p("Admin").getInventory().getItem(3));
		run("Admin /mf equiptest");
		ItemStack stick = p("Admin").getInventory().getItem(0);
		assertEquals("TROLL STICK", ChatColor.stripColor(stick.getItemMeta().getDisplayName()));
		assertEquals(3, stick.getEnchantmentLevel(Enchantment.KNOCKBACK));
		assertEquals(Material.FISHING_ROD, p("Admin").getInventory().getItem(1).getType());
		assertEquals(Material.WATCH, p("Admin").getInventory().getItem(8).getType());
		run("Admin /mf reloadtest");
		assertEquals(Material.STONE, p("Admin").getInventory().getItem(3).getType());
		assertNull(p("Admin").getInventory().getItem(0));
	}

	@Test
	public void aGameAllowsNoGriefCommandsOrSpectatorTeleports() throws Exception {
		host(true);
		// The stone at 2 64 2 is broken by a player in the game and must survive; the one at 4 64
		// 4 is broken by Dan, who never joined, and must go.
		run("block 2 64 2 STONE", "block 4 64 4 STONE");
		game("Bob", "Carl");
		Block stone = world().getBlockAt(2, 64, 2);
		contains(run("break Bob 2 64 2", "Bob /spawn", "Admin /mf join A", "Admin /spawn"), "[Bob] No breaking blocks in game!",
				"[Bob] That command is not allowed in game!");
		assertEquals(Material.STONE, stone.getType());
		// /msg is not refused in a game, and Dan is in no game, so none of these print anything.
		assertEquals("", run("Bob /msg Carl hi", "Admin /spawn", "break Dan 4 64 4"));
		assertEquals(Material.AIR, world().getBlockAt(4, 64, 4).getType());

		assertTrue(cancelled(new BlockPlaceEvent(stone, p("Bob"))));
		assertTrue(cancelled(new PlayerDropItemEvent(p("Bob"))));
		// Spectator teleports are blocked for a player in a game, while teleports with the PLUGIN
		// cause still go through.
		assertTrue(cancelled(new PlayerTeleportEvent(p("Bob"), TeleportCause.SPECTATE)));
		assertFalse(cancelled(new PlayerTeleportEvent(p("Bob"), TeleportCause.PLUGIN)));
		// Dan is in no game, so his placement is not cancelled.
		assertFalse(cancelled(new BlockPlaceEvent(stone, p("Dan"))));

		// An unnamed primed TNT keeps its block list; once named mf_tnt, the same blast is
		// expected to lose all its blocks and drop nothing, a yield of 0.
		Entity tnt = world().spawnEntity(stone.getLocation(), EntityType.PRIMED_TNT);
		EntityExplodeEvent blast = new EntityExplodeEvent(tnt, new ArrayList<>(Collections.singletonList(stone)), 1);
		cancelled(blast);
		assertEquals(1, blast.blockList().size());
		tnt.setCustomName("mf_tnt");
		cancelled(blast);
		assertTrue(blast.blockList().isEmpty());
		assertEquals(0, blast.getYield(), 0);
	}
}
