/*
 * Covers arena signs that track players and stage, leave and stats signs saved in OtherSigns.yml,
 * and who may break a registered sign. Signs are placed with the block command and registered by
 * an operator looking at them.
 */
package tfw.MF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class SignsTest extends HostCase {

	@Test
	public void anArenaSignFollowsJoinsLeavesAndStages() throws Exception {
		host(true);
		arena();
		run("block 20 64 20 WALL_SIGN", "look Admin 20 64 20");
		contains(run("Admin /mf addsign Nowhere", "Admin /mf addsign A"), "[Admin] Nowhere is not a valid arena!",
				"[Admin] You added a sign for the arena A");
		assertEquals("A | 0/12 | WAITING\n", run("show 20 64 20"));
		run("Bob /mf join A", "Carl /mf join A");
		assertEquals("A | 2/12 | WAITING\n", run("show 20 64 20"));
		run("Admin /mf start A");
		// The stage text follows the arena: WAITING, then IN GAME, then POST GAME once Carl's
		// leave leaves one player.
		assertEquals("A | 2/12 | IN GAME\n", run("show 20 64 20"));
		run("Carl /mf leave");
		assertEquals("A | 1/12 | POST GAME\n", run("show 20 64 20"));
		// Looking at 0 90 0 targets no sign, so the command is refused.
		contains(run("look Admin 0 90 0", "Admin /mf addsign A"), "[Admin] You must be looking at a sign!");
	}

	@Test
	public void leaveAndStatsSignsAreSaved() throws Exception {
		host(true);
		run("op Admin", "block 21 64 20 SIGN_POST", "block 22 64 20 SIGN_POST");
		// The sign type is accepted in any case and stored upper case.
		contains(run("look Admin 22 64 20", "Admin /mf sign leave", "look Admin 21 64 20", "Admin /mf sign Stats", "look Admin 0 90 0",
				"Admin /mf sign leave"), "[Admin] That sign is now a leave sign!", "[Admin] That sign is now a stats sign!",
				"[Admin] You must be looking at a sign!");
		YamlConfiguration signs = yml("OtherSigns.yml");
		List<String> types = new ArrayList<>();
		for (String key : signs.getKeys(false)) {
			types.add(signs.getString(key));
		}
		// OtherSigns.yml maps each sign to its type, expected in the order the signs were made.
		assertEquals("[LEAVE, STATS]", types.toString());
	}

	@Test
	public void onlyAnAdminBreaksARegisteredSign() throws Exception {
		host(true);
		arena();
		run("block 20 64 20 SIGN_POST", "look Admin 20 64 20", "Admin /mf addsign A", "block 22 64 20 SIGN_POST", "look Admin 22 64 20",
				"Admin /mf sign leave", "block 23 64 20 SIGN_POST");
		// Bob's breaks of both registered signs are refused with the in-game message, while the
		// unregistered sign at 23 64 20 breaks without a word.
		contains(run("break Bob 20 64 20", "break Bob 22 64 20"), "[Bob] No breaking blocks in game!");
		assertEquals(Material.SIGN_POST, world().getBlockAt(20, 64, 20).getType());
		assertEquals(Material.SIGN_POST, world().getBlockAt(22, 64, 20).getType());
		assertEquals("", run("break Bob 23 64 20"));

		// Admin's breaks remove the sign and its entries from Signs.yml, the arena's sign list and
		// OtherSigns.yml.
		contains(run("break Admin 20 64 20", "break Admin 22 64 20"), "[Admin] You removed that sign!");
		assertEquals(Material.AIR, world().getBlockAt(20, 64, 20).getType());
		assertTrue(yml("Signs.yml").getKeys(false).isEmpty());
		assertTrue(yml("Arenas.yml").getStringList("A.signs").isEmpty());
		assertTrue(yml("OtherSigns.yml").getKeys(false).isEmpty());
	}
}
