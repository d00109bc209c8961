package tfw.MF;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class SlipsTest extends HostCase {

	@Test
	public void removespawnRemovesTheSpawnOfTheNumberTyped() throws Exception {
		host(true);
		arena();
		run("tp Admin 7 64 7", "Admin /mf addspawn A");
		List<String> spawns = yml("Arenas.yml").getStringList("A.spawns");
		contains(run("Admin /mf removespawn 1 A", "Admin /mf removespawn 3 A"), "[Admin] Removed spawn #1");
		assertEquals(spawns.subList(1, 3), yml("Arenas.yml").getStringList("A.spawns"));
	}

	@Test
	public void lightningCostsALifeWithItsMessage() throws Exception {
		host(true);
		game("Bob", "Carl");
		contains(run("damage Bob LIGHTNING 100"), "[Carl] Bob was struck by lightning.");
		assertEquals(19, p("Bob").getLevel());
	}
}
