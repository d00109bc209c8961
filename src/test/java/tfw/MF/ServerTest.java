/*
 * Checks the plug-in's start and stop through the host: default files written on enable, an arena
 * sign redrawn by a second host on the same folder, and players sent back when the server stops.
 */
package tfw.MF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.Test;

import tfw.MF.Configs.MessagesConfig;

public class ServerTest extends HostCase {

	@Test
	public void enableWritesDefaultsAndRefreshesTheArenasOnDisk() throws Exception {
		host(true);
		assertEquals(4, yml("Settings.yml").getInt("min_players"));
		assertEquals("&6&l{PLAYER} has won on arena: {ARENA}", yml("Messages.yml").getString("winner"));
		assertEquals("No changing kits in game!", ChatColor.stripColor(MessagesConfig.noKit()));
		arena();
		run("block 20 64 20 SIGN_POST", "look Admin 20 64 20", "Admin /mf addsign A");

		// A second host on the same folder, with the sign block put back before start, is expected
		// to redraw the saved sign.
		host(false);
		run("block 20 64 20 SIGN_POST");
		host.start();
		assertEquals("A | 0/12 | WAITING\n", run("show 20 64 20"));
		assertTrue(run("op Admin", "Admin /mf start A").contains("[Admin] You force started the arena: A"));
	}

	@Test
	public void stopSendsPlayersInAGameBackAsTheyCame() throws Exception {
		host(true);
		Player bob = p("Bob");
		bob.getInventory().setItem(3, new ItemStack(Material.STONE, 5));
		bob.setLevel(7);
		game("Bob", "Carl");
		// Stopping mid-game is expected to restore location, mode, slot 3 and level 7, and to
		// remove the sidebar and the kit.
		host.stop();
		assertAtLeaveWith(bob, Material.STONE);
		assertNull(bob.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
		assertNull(bob.getInventory().getItem(0));
		assertEquals(7, bob.getLevel());
	}
}
