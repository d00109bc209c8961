/*
 * Keeps five per-player counters (kills, deaths, games played, wins, losses) in the stats config
 * under the key "<uuid>.<field>", and shows them to a player as a temporary sidebar scoreboard.
 * Each setter writes its value and saves the config at once. Each getter first writes and saves 0
 * when the key is absent. sendStats reads all five counters for one player, shows them to another,
 * and schedules a sync task that clears the sidebar later.
 */
package tfw.MF.Configs;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

import tfw.MF.General.Main;

public class Stats {

	/**
	 * Saves the whole config file on every call, so an increment written as setKills(p,
	 * getKills(p)+1) can save twice when the key was missing.
	 */
	public static void setKills(Player player, int kills){
		String uuid = player.getUniqueId().toString();
		Main.getStats().getConfig().set(uuid+".kills", kills);
		Main.getStats().saveConfig();
	}

	public static int getKills(Player player){
		// A missing key is stored as 0 and saved before the read, so the first lookup for a new
		// player has a file-write side effect.
		if(!Main.getStats().getConfig().contains(player.getUniqueId().toString()+".kills"))
			setKills(player, 0);
		
		return Main.getStats().getConfig().getInt(player.getUniqueId().toString()+".kills");
	}
	
	public static void setDeaths(Player player, int deaths){
		String uuid = player.getUniqueId().toString();
		Main.getStats().getConfig().set(uuid+".deaths", deaths);
		Main.getStats().saveConfig();
	}

	public static int getDeaths(Player player){
		if(!Main.getStats().getConfig().contains(player.getUniqueId().toString()+".deaths"))
			setDeaths(player, 0);
		
		return Main.getStats().getConfig().getInt(player.getUniqueId().toString()+".deaths");
	}
	
	public static void setGamesPlayed(Player player, int gamesPlayed){
		String uuid = player.getUniqueId().toString();
		Main.getStats().getConfig().set(uuid+".gamesplayed", gamesPlayed);
		Main.getStats().saveConfig();
	}

	public static int getGamesPlayed(Player player){
		if(!Main.getStats().getConfig().contains(player.getUniqueId().toString()+".gamesplayed"))
			setGamesPlayed(player, 0);
		
		return Main.getStats().getConfig().getInt(player.getUniqueId().toString()+".gamesplayed");
	}
	
	public static void setWins(Player player, int wins){
		String uuid = player.getUniqueId().toString();
		Main.getStats().getConfig().set(uuid+".wins", wins);
		Main.getStats().saveConfig();
	}

	public static int getWins(Player player){
		if(!Main.getStats().getConfig().contains(player.getUniqueId().toString()+".wins"))
			setWins(player, 0);
		
		return Main.getStats().getConfig().getInt(player.getUniqueId().toString()+".wins");
	}
	
	public static void setLosses(Player player, int losses){
		String uuid = player.getUniqueId().toString();
		Main.getStats().getConfig().set(uuid+".losses", losses);
		Main.getStats().saveConfig();
	}

	public static int getLosses(Player player){
		if(!Main.getStats().getConfig().contains(player.getUniqueId().toString()+".losses"))
			setLosses(player, 0);
		
		return Main.getStats().getConfig().getInt(player.getUniqueId().toString()+".losses");
	}
	
	/**
	 * sendTo is the one who sees the board; statsPlayer supplies the title and the numbers, and
	 * the two may be the same player.
	 */
	public static void sendStats(final Player sendTo, Player statsPlayer){
		ScoreboardManager manager = Bukkit.getScoreboardManager();
        final Scoreboard board = manager.getNewScoreboard();
        // The delayed task below matches this objective name to tell whether the sidebar still
        // shows these stats.
        Objective objective = board.registerNewObjective("SlimeBrawl_Stats", "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(MessagesConfig.statsPlayer(statsPlayer.getName()));

        // Scores 4 down to 0 fix the sidebar order, kills at the top and losses at the bottom.
        // Each entry's text is the configured label, a space and the current value, so the number
        // is part of the line.
        objective.getScore(MessagesConfig.getAny("kills")+" "+getKills(statsPlayer)).setScore(4);
        objective.getScore(MessagesConfig.getAny("deaths")+" "+getDeaths(statsPlayer)).setScore(3);
        objective.getScore(MessagesConfig.getAny("games_played")+" "+getGamesPlayed(statsPlayer)).setScore(2);
        objective.getScore(MessagesConfig.getAny("wins")+" "+getWins(statsPlayer)).setScore(1);
        objective.getScore(MessagesConfig.getAny("losses")+" "+getLosses(statsPlayer)).setScore(0);

        sendTo.setScoreboard(board);
        
        // Clear the stats sidebar after the configured time, unless another scoreboard replaced it
        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getPlugin(),  new Runnable() {
            public void run() {
                // Both the online check and the null check must pass before the name is read.
                // Without the null check, a board with no sidebar objective would throw; a
                // different sidebar objective is left alone.
                if(sendTo.isOnline() && sendTo.getScoreboard().getObjective(DisplaySlot.SIDEBAR) != null && sendTo.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getName().equalsIgnoreCase("SlimeBrawl_Stats") == true)
                	sendTo.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
            }
        }, SettingsConfig.getStatsTime());
	}
	
}
