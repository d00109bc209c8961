// Stand-in for a Bukkit 1.8 server, written for this project: it loads the plug-in that
// plugin.yml names, enables it and feeds it the actions of players typed one a line.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.yaml.snakeyaml.Yaml;

/**
 * Lines: op P; P /command args; tp P x y z; block x y z MATERIAL; look P x y z; click P x y z;
 * step P x y z; use P slot; damage P CAUSE amount [attacker]; break P x y z; quit P; show P;
 * show x y z; wait seconds; stop. A player comes online the first time a line names them.
 */
public class Host {
	public final Server server;
	private final JavaPlugin plugin;

	/** Loads the plug-in with its data folder in serverFolder/plugins/name; start enables it. */
	public Host(File serverFolder, PrintStream out) throws Exception {
		// Set before the plug-in's main class is instantiated, so any Bukkit call in its
		// constructor or field initializers already finds this server.
		server = new Server(out);
		Bukkit.setServer(server);
		Map<?, ?> yml;
		try (InputStream in = Host.class.getResourceAsStream("/plugin.yml")) {
			yml = new Yaml().load(in);
		}
		Map<String, Command> commands = new HashMap<>();
		// plugin.yml must have both a commands and a permissions section; if either is missing,
		// the cast yields null and keySet or entrySet throws NullPointerException.
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			// Names are stored as written, while getCommand lowercases the name it looks up, so
			// only lowercase command names in plugin.yml can be found.
			commands.put(name.toString(), new Command());
		}
		for (Map.Entry<?, ?> p : ((Map<?, ?>) yml.get("permissions")).entrySet()) {
			// Only a default that is the boolean true counts; any other value, such as a string,
			// leaves the permission out of the defaults.
			if (Boolean.TRUE.equals(((Map<?, ?>) p.getValue()).get("default"))) {
				server.defaultPermissions.add(p.getKey().toString());
			}
		}
		// The main class needs an accessible no-argument constructor, or newInstance throws.
		plugin = (JavaPlugin) Class.forName(yml.get("main").toString()).getDeclaredConstructor().newInstance();
		// With the server folder target/server and the name X, the data folder is
		// target/server/plugins/X.
		plugin.init(server, new File(serverFolder, "plugins/" + yml.get("name")), commands);
	}

	public Host start() {
		plugin.onEnable();
		return this;
	}

	public Player player(String name) {
		// The first mention creates the player at 0, 64, 0 in world and keeps them in
		// server.players, so later lines act on the same object.
		return server.players.computeIfAbsent(name, n -> new Player(n, new Location(server.getWorld("world"), 0, 64, 0)));
	}

	private Location at(String[] a, int i) {
		// Reads three consecutive words as x, y and z; for "tp Alex 1 65 -3", at(a, 2) reads a[2],
		// a[3] and a[4].
		return new Location(server.getWorld("world"), Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2]));
	}

	private void call(Event e) {
		server.getPluginManager().callEvent(e);
	}

	public void run(String line) {
		String[] a = line.trim().split(" +");
		switch (a[0]) {
		case "op":
			player(a[1]).setOp(true);
			break;
		case "tp":
			player(a[1]).teleport(at(a, 2));
			break;
		case "block":
			at(a, 1).getBlock().setType(Material.valueOf(a[4]));
			break;
		case "look":
			player(a[1]).setTargetBlock(at(a, 2).getBlock());
			break;
		case "click":
			// Click and step carry a block and no item, while use carries the item in the given
			// slot, which may be null, and no block.
			call(new PlayerInteractEvent(player(a[1]), Action.RIGHT_CLICK_BLOCK, null, at(a, 2).getBlock()));
			break;
		case "step":
			call(new PlayerInteractEvent(player(a[1]), Action.PHYSICAL, null, at(a, 2).getBlock()));
			break;
		case "use":
			call(new PlayerInteractEvent(player(a[1]), Action.RIGHT_CLICK_AIR, player(a[1]).getInventory().getItem(Integer.parseInt(a[2])), null));
			break;
		case "damage": {
			Player p = player(a[1]);
			DamageCause cause = DamageCause.valueOf(a[2]);
			double amount = Double.parseDouble(a[3]);
			// A projectile from a player is an arrow that player shot.
			Entity damager = a.length < 5 ? null : cause == DamageCause.PROJECTILE ? new Arrow(p.getLocation(), player(a[4])) : player(a[4]);
			// The attacker form is used only when a fifth word is given.
			EntityDamageEvent e = damager != null ? new EntityDamageByEntityEvent(damager, p, cause, amount) : new EntityDamageEvent(p, cause, amount);
			call(e);
			if (!e.isCancelled()) {
				// Health drops by the event's damage as the handlers left it, clamped at zero:
				// with health 20, a hit of 25 leaves 0.
				p.setHealth(Math.max(0, p.getHealth() - e.getDamage()));
			}
			break;
		}
		case "break": {
			Block b = at(a, 2).getBlock();
			BlockBreakEvent e = new BlockBreakEvent(b, player(a[1]));
			call(e);
			if (!e.isCancelled()) {
				b.setType(Material.AIR);
			}
			break;
		}
		case "quit":
			// The quit event is raised while the player is still online; only afterwards are they
			// marked offline.
			call(new PlayerQuitEvent(player(a[1])));
			player(a[1]).setOnline(false);
			break;
		case "show":
			show(a);
			break;
		case "wait":
			// Ticks run while i is below 20 times the seconds, so wait 1.5 gives 30 ticks and wait
			// 0.01 still gives one.
			for (int i = 0; i < 20 * Double.parseDouble(a[1]); i++) {
				server.getScheduler().tick();
			}
			break;
		case "stop":
			stop();
			break;
		default:
			// Any other first word is taken as a player name followed by a command; for "Alex
			// /spawn set", the message is "/spawn set".
			if (a.length < 2 || !a[1].startsWith("/")) {
				throw new IllegalArgumentException("Unknown line: " + line);
			}
			command(player(a[0]), line.trim().substring(a[0].length()).trim());
		}
	}

	/** Raises PlayerCommandPreprocessEvent, then, unless it is cancelled, runs the command. */
	private void command(Player p, String message) {
		PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, message);
		call(e);
		// Drops the leading slash and splits the rest; "/spawn a b" looks up "spawn" and passes
		// ["a", "b"] as arguments, and an unknown name runs nothing.
		String[] words = message.substring(1).split(" +");
		Command c = plugin.getCommand(words[0]);
		if (!e.isCancelled() && c != null) {
			c.getExecutor().onCommand(p, c, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private void show(String[] a) {
		// Four words mean "show x y z"; only the first three lines of the sign are printed.
		if (a.length == 4) {
			BlockState s = at(a, 1).getBlock().getState();
			server.out.println(s instanceof Sign ? ChatColor.stripColor(String.join(" | ", ((Sign) s).getLine(0), ((Sign) s).getLine(1), ((Sign) s).getLine(2))) : "not a sign");
			return;
		}
		Player p = player(a[1]);
		StringBuilder s = new StringBuilder(p.getName() + ": " + p.getGameMode() + ", health " + p.getHealth() + "/" + p.getMaxHealth()
				+ ", food " + p.getFoodLevel() + ", level " + p.getLevel() + ", at " + p.getLocation() + "\n  inventory:");
		// Only slots 0 to 35 are listed, and empty ones are skipped.
		for (int i = 0; i < 36; i++) {
			ItemStack item = p.getInventory().getItem(i);
			if (item != null) {
				s.append(" ").append(i).append("=").append(item.getType()).append(item.getItemMeta().getDisplayName() == null ? "" : " " + item.getItemMeta().getDisplayName());
			}
		}
		Objective o = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (o != null) {
			// The TreeMap sorts the lines by entry name; the entries come from every objective on
			// the board, and an entry without a score in the sidebar objective shows 0.
			Map<String, Integer> lines = new TreeMap<>();
			for (String entry : p.getScoreboard().getEntries()) {
				lines.put(entry, o.getScore(entry).getScore());
			}
			s.append("\n  sidebar: ").append(o.getDisplayName()).append(" ").append(lines);
		}
		server.out.println(ChatColor.stripColor(s.toString()));
	}

	public void stop() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		Host host = new Host(new File("target/server"), System.out).start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Reading ends at end of input or at a line that is exactly "stop"; that line never
		// reaches run, so stop is called once, below.
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				if (!line.trim().isEmpty()) {
					host.run(line);
				}
			} catch (Exception e) {
				// A failing line is printed, and the next line is still read.
				System.out.println(e);
			}
		}
		host.stop();
	}
}
