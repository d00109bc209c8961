/*
 * Runs one round of a minigame in a named arena. It tracks the joined players by UUID, their
 * lives, who is waiting to respawn and who is spectating, and it moves through GameStage from
 * PREGAME to STARTING to INGAME to POSTGAME and then back to PREGAME. A single SimplyCountdown is
 * built with this arena, and its remaining time is shown as the scoreboard title. endTimer moves
 * to the next stage, and each new stage starts its own countdown. Main.players maps each player's
 * UUID to their Arena, and respawnPlayer and killPlayer look that map up. After each change, signs
 * and scoreboards are refreshed so they show the new count and lives.
 */
package tfw.MF.Manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.util.Vector;

import tfw.MF.Configs.ArenaConfig;
import tfw.MF.Configs.MessagesConfig;
import tfw.MF.Configs.SettingsConfig;
import tfw.MF.Configs.SignConfig;
import tfw.MF.Configs.Stats;
import tfw.MF.Events.Damage;
import tfw.MF.General.Cuboid;
import tfw.MF.General.Main;
import tfw.MF.General.SimplyCountdown;

public class Arena {

    /**
     * Keys this arena's entries in ArenaConfig and SignConfig, and appears on its signs and
     * scoreboard title.
     */
    private final String name;

    /**
     * Every joined player in join order, spectators and late joiners included.
     */
    private final List<UUID> players = new ArrayList<>();
    /**
     * UUID mapped to the countDown calls still left before respawn, starting at
     * SettingsConfig.respawnTime.
     */
    private final HashMap<UUID, Integer> respawning = new HashMap<>();
    /**
     * Late joiners and players with no lives left; they also stay in players.
     */
    private final List<UUID> spectating = new ArrayList<>();
    /**
     * Lives stay 0 until startGame sets them from settings. During INGAME and POSTGAME a 0 marks a
     * player as out.
     */
    private final HashMap<UUID, Integer> lives = new HashMap<>();

    private GameStage stage;

    private final SimplyCountdown timer;

    private final int minPlayers;
    private final int maxPlayers;
    private final int pregameTime;

    /**
     * Players still in play. startGame sets it to players.size(), and it is lowered when someone
     * runs out of lives or leaves during INGAME.
     */
    private int alive;

    /**
     * Limits and pregame time are read once here, so each arena keeps the values it was built
     * with.
     */
    public Arena(String name) {
        this.name = name;
        stage = GameStage.PREGAME;
        timer = new SimplyCountdown(Main.getPlugin(), this);
        minPlayers = SettingsConfig.getMinPlayers();
        maxPlayers = SettingsConfig.getMaxPlayers();
        pregameTime = SettingsConfig.getPregameTime();
        alive = 0;
    }

    /**
     * Spectators count toward the limit, because every joined player is in players.
     */
    public boolean isFull() {
        if (players.size() >= maxPlayers) {
            return true;
        }

        return false;
    }

    public void broadcast(String s) {
        for (UUID u : players) {
            Bukkit.getServer().getPlayer(u).sendMessage(s);
        }
    }

    /**
     * Every scoreboard is refreshed on each call, so the time in the title stays current in every
     * stage.
     */
    public void countDown(int timeLeft, int totalTime) {
        updateScoreboards();

        if (stage.equals(GameStage.STARTING)) {
            for (UUID u : players) {
                Bukkit.getServer().getPlayer(u).setLevel(timeLeft);
                // The XP bar shows the fraction left. For example, 15 of 30 seconds gives level 15
                // and a half-full bar.
                Bukkit.getServer().getPlayer(u).setExp((float) timeLeft / (float) totalTime);
            }
        } else if (stage.equals(GameStage.INGAME)) {
            // Due entries are collected first and removed after the loop, because removing from
            // respawning while iterating its keySet would throw ConcurrentModificationException.
            List<UUID> remove = new ArrayList<>();

            for (UUID u : respawning.keySet()) {
                // With a respawnTime of 3 the count goes 3 to 2 to 1, and the third call removes
                // the entry and respawns the player.
                if (respawning.get(u) <= 1) {
                    remove.add(u);
                } else {
                    respawning.put(u, respawning.get(u) - 1);
                }
            }

            for (UUID u : remove) {
                respawning.remove(u);
                respawnPlayer(Bukkit.getServer().getPlayer(u));
            }
        }
    }

    /**
     * Called when a player is out of lives. They stay in players but leave the alive count, which
     * may end the round.
     */
    public void startSpectating(Player p) {
        spectating.add(p.getUniqueId());
        alive--;
        endIfOneLeft();
        updateSigns();
    }

    /**
     * Ends the game once at most one player is alive, whether the others ran out of lives or left.
     */
    private void endIfOneLeft() {
        if (alive <= 1) {
            Player win = null;

            // Any player with lives left counts. If several qualify, the last in the map's
            // iteration order is kept. If none do, win stays null and endGame reports a time-out
            // without wins or losses.
            for (UUID u : lives.keySet()) {
                if (lives.get(u) > 0) {
                    win = Bukkit.getServer().getPlayer(u);
                }
            }

            endGame(win);
        }
    }

    /**
     * With instant respawn off, the player waits in spectator mode until countDown has ticked the
     * queued count down.
     */
    public void startRespawn(Player p) {
        if (SettingsConfig.instantRespawn()) {
            respawnPlayer(p);
        } else {
            respawning.put(p.getUniqueId(), SettingsConfig.respawnTime());
        }
    }

    public void removePlayer(Player player) {
        // The message goes out before the player is removed from players, so the leaving player
        // receives it too.
        broadcast(MessagesConfig.playerLeft(player.getName()));
        // Removing the Main.players entry makes respawnPlayer and killPlayer ignore this player
        // from now on.
        Main.players.remove(player.getUniqueId());

        players.remove(player.getUniqueId());
        // lives loses this player at every stage, before the winner search, so the one leaving
        // cannot be picked.
        lives.remove(player.getUniqueId());
        player.teleport(SettingsConfig.getLeave());

        player.setGameMode(GameMode.SURVIVAL);
        player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
        updateScoreboards();
        updateSigns();
        // reload inventory
        InventoryManager.reloadInventory(player);
        if (stage.equals(GameStage.PREGAME) || stage.equals(GameStage.STARTING)) {
            // nothing
        } else if (stage.equals(GameStage.INGAME)) {
            // A spectator is either a late joiner who was never counted in alive, or a player
            // startSpectating already subtracted, so only the list entry goes.
            if (spectating.contains(player.getUniqueId())) {
                spectating.remove(player.getUniqueId());
            } else {
                // The pending respawn is dropped so countDown does not respawn a player who has
                // left.
                if (respawning.containsKey(player.getUniqueId())) {
                    respawning.remove(player.getUniqueId());
                }

                alive--;
                endIfOneLeft();
            }
        }
        updateSigns();
    }

    /**
     * Builds a fresh sidebar board for p. updateScoreboards reads the SIDEBAR objective of each
     * player's current board, so this must run for a player before that.
     */
    public void newBoard(Player p) {
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        Scoreboard board = manager.getNewScoreboard();
        Objective objective = board.registerNewObjective("test", "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(MessagesConfig.getScoreTitle(name, getTimeString()));

        for (UUID i : players) {
            Player s = Bukkit.getServer().getPlayer(i);

            // Before the game every player has 0 lives and shows plainly. In INGAME or POSTGAME a
            // 0 strikes the name through, which makes it a separate scoreboard entry.
            if (lives.get(i) == 0 && (stage.equals(GameStage.INGAME) || stage.equals(GameStage.POSTGAME))) {
                objective.getScore(ChatColor.STRIKETHROUGH + s.getName()).setScore(0);
            } else {
                objective.getScore(s.getName()).setScore(lives.get(i));
            }
        }
        p.setScoreboard(board);
    }

    public void addPlayer(Player player) {
        players.add(player.getUniqueId());
        // Lives stay 0 until startGame.
        lives.put(player.getUniqueId(), 0);

        player.setGameMode(GameMode.ADVENTURE);

        broadcast(MessagesConfig.playerJoin(player.getName()));
        if (SettingsConfig.useLobbies()) {
            player.teleport(ArenaConfig.getLobby(name));
        } else {
            player.teleport(ArenaConfig.getSpawns(name).get(0));
        }
        player.setHealth(player.getMaxHealth());
        newBoard(player);
        updateScoreboards();

        player.setFoodLevel(20);

        // The leave watch is given 5 ticks later, and only if the player is still in this arena by
        // then.
        Main.getPlugin().getServer().getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
            @Override
            public void run() {
                if (players.contains(player.getUniqueId())) {
                    Equip.lobbyTools(player);
                }
            }
        }, 5L);

        if (stage.equals(GameStage.PREGAME)) {
            // The join that reaches minPlayers starts the pregame countdown. Later joins in
            // STARTING change nothing.
            if (players.size() >= minPlayers) {
                timer.startCountdown(pregameTime);
                stage = GameStage.STARTING;
            }
        } else if (stage.equals(GameStage.STARTING)) {
            // nothing
        } else {
            // A late join during INGAME or POSTGAME is not added to alive and keeps 0 lives, so it
            // shows struck through.
            spectating.add(player.getUniqueId());
            player.teleport(getSpawns().get(0));
            player.setGameMode(GameMode.SPECTATOR);
            player.sendMessage(MessagesConfig.getLateJoin());
        }
        updateSigns();
    }

    public int getLives(Player player) {
        return lives.get(player.getUniqueId());
    }

    public void loseLife(Player player) {
        lives.put(player.getUniqueId(), lives.get(player.getUniqueId()) - 1);
    }

    public int getAlive() {
        return alive;
    }

    public void startGame() {
        stage = GameStage.INGAME;
        // Every listed player counts as alive. resetArena clears spectating before a new round, so
        // the list holds only fresh players.
        alive = players.size();

        Random r = new Random();

        // A forced start may come during the pregame countdown, which is cancelled first.
        timer.cancel();
        // When this limit runs out, endTimer ends the round with no winner.
        timer.startCountdown(SettingsConfig.gameLimit());

        // cuboid
        Cuboid c = ArenaConfig.getCuboid(getName());
        // Each block in the arena cuboid gets a roll from 0 to 99. A roll at or under the plate
        // percent places a stone or wood plate by coin flip, otherwise air. With a percent of 30,
        // the 31 values 0–30 give plates. Each branch calls next exactly once, so every roll
        // matches one block.
        Cuboid.CuboidIterator cIt = (Cuboid.CuboidIterator) c.iterator();
        while (cIt.hasNext()) {
            if (r.nextInt(100) <= SettingsConfig.getPlatePercent()) {
                if (r.nextBoolean()) {
                    cIt.next().setType(Material.STONE_PLATE);
                } else {
                    cIt.next().setType(Material.WOOD_PLATE);
                }
            } else {
                cIt.next().setType(Material.AIR);
            }
        }

        for (UUID u : players) {
            lives.put(u, SettingsConfig.getLives());
            // Any leftover Damage.lastDamage entry for this player is cleared as the round starts.
            Damage.lastDamage.remove(Bukkit.getServer().getPlayer(u));

            Equip.player(Bukkit.getServer().getPlayer(u), lives.get(u));

            // Each player draws a spawn independently, so two players can share one.
            Bukkit.getServer().getPlayer(u).teleport(getSpawns().get(r.nextInt(getSpawns().size())));
        }
        updateSigns();
    }

    public void endGame(Player winner) {
        // The game-limit countdown is cancelled first, so it cannot call endGame again; the
        // postgame countdown replaces it below.
        timer.cancel();

        stage = GameStage.POSTGAME;

        if (winner == null) {
            broadcast(MessagesConfig.timeOut());
        } else if (SettingsConfig.broadcastWinner()) {
            Bukkit.broadcastMessage(MessagesConfig.winner(winner.getName(), name));
        } else {
            broadcast(MessagesConfig.winner(winner.getName(), name));
        }


        for (UUID u : players) {
            Player p = Bukkit.getServer().getPlayer(u);

            p.setGameMode(GameMode.SPECTATOR);


            // Games played rises for every listed player, spectators and late joiners included.
            // Wins and losses are recorded only when there is a winner.
            Stats.setGamesPlayed(p, Stats.getGamesPlayed(p) + 1);

            if (winner != null) {
                if (p.getUniqueId().equals(winner.getUniqueId())) {
                    Stats.setWins(p, Stats.getWins(p) + 1);
                } else {
                    Stats.setLosses(p, Stats.getLosses(p) + 1);
                }
            }
        }

        // restart time
        timer.startCountdown(SettingsConfig.postgameTime());
        updateSigns();
    }

    /**
     * Called when a countdown ends. STARTING checks the count again, since players may have left
     * during the countdown, and falls back to PREGAME if it is too low. INGAME ends with no
     * winner, and POSTGAME resets the arena.
     */
    public void endTimer() {
        timer.cancel();

        if (stage.equals(GameStage.PREGAME)) {
            // nothing
        } else if (stage.equals(GameStage.STARTING)) {
            if (players.size() >= minPlayers) {
                startGame();
            } else {
                broadcast(MessagesConfig.notEnoughPlayers());
                stage = GameStage.PREGAME;
            }
        } else if (stage.equals(GameStage.INGAME)) {
            endGame(null);
        } else if (stage.equals(GameStage.POSTGAME)) {
            resetArena();
        }
        updateSigns();
    }

    public void resetArena() {
        stage = GameStage.PREGAME;

        // With kickAfter set, everyone is sent to the leave point with their saved inventory.
        // Otherwise the players stay in the lobby for another round.
        if (SettingsConfig.kickAfter()) {
            for (UUID u : players) {
                Main.players.remove(u);
                Bukkit.getServer().getPlayer(u).teleport(SettingsConfig.getLeave());
                Bukkit.getServer().getPlayer(u).setGameMode(GameMode.SURVIVAL);
                Bukkit.getServer().getPlayer(u).setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
                InventoryManager.reloadInventory(Bukkit.getServer().getPlayer(u));
            }
            // The lists are cleared only after the loop above, which iterates players.
            players.clear();
            spectating.clear();
            respawning.clear();
            lives.clear();
        } else {
            spectating.clear();
            respawning.clear();

            for (UUID u : players) {
                Player p = Bukkit.getServer().getPlayer(u);

                // Lives go back to 0, so names show plainly again in PREGAME. alive is left as is,
                // and startGame overwrites it.
                lives.put(u, 0);

                p.setGameMode(GameMode.ADVENTURE);
                if (SettingsConfig.useLobbies()) {
                    p.teleport(ArenaConfig.getLobby(name));
                } else {
                    p.teleport(ArenaConfig.getSpawns(name).get(0));
                }

                p.setExp(0);
                p.setLevel(0);

                for (PotionEffect pe : p.getActivePotionEffects()) {
                    p.removePotionEffect(pe.getType());
                }

                p.getInventory().clear();
                p.getInventory().setHelmet(null);
                p.getInventory().setChestplate(null);
                p.getInventory().setLeggings(null);
                p.getInventory().setBoots(null);

                Equip.lobbyTools(p);
            }


            // If enough players remain, the next pregame countdown starts at once.
            if (players.size() >= minPlayers) {
                timer.startCountdown(pregameTime);
                stage = GameStage.STARTING;
            }
            updateScoreboards();
        }

        updateSigns();
    }

    public GameStage getStage() {
        return stage;
    }

    public void updateSigns() {
        for (Sign s : getSigns()) {
            s.setLine(0, ChatColor.translateAlternateColorCodes('&', MessagesConfig.arenaPrefix() + name));
            s.setLine(1, "" + ChatColor.BLACK + ChatColor.BOLD + players.size() + "/" + maxPlayers);
            s.setLine(2, MessagesConfig.getMotd(stage.toString()));
            // A Sign is a BlockState snapshot, so the new lines reach the world only after
            // update().
            s.update();
        }
    }

    public List<Sign> getSigns() {
        return SignConfig.getSigns(name);
    }

    public void updateScoreboards() {
        for (UUID u : players) {
            Player p = Bukkit.getServer().getPlayer(u);

            p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(MessagesConfig.getScoreTitle(name, getTimeString()));

            // All entries are reset before rewriting. Otherwise a struck-through name would sit
            // beside its old plain entry.
            for (String ent : p.getScoreboard().getEntries()) {
                p.getScoreboard().resetScores(ent);
            }

            for (UUID i : players) {
                Player s = Bukkit.getServer().getPlayer(i);

                if (lives.get(i) == 0 && (stage.equals(GameStage.INGAME) || stage.equals(GameStage.POSTGAME))) {
                    p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getScore(ChatColor.STRIKETHROUGH + s.getName()).setScore(0);
                } else {
                    p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getScore(s.getName()).setScore(lives.get(i));
                }

            }

        }
    }

    public String getTimeString() {
        // For example, 125 seconds gives 2 minutes and 5 seconds, which prints as "2:05". 600
        // seconds prints as "10:00".
        int minutes = timer.timeLeft() / 60;
        int seconds = timer.timeLeft() - 60 * minutes;

        if (seconds < 10) {
            return minutes + ":0" + seconds;
        } else {
            return minutes + ":" + seconds;
        }
    }

    public List<Location> getSpawns() {
        return ArenaConfig.getSpawns(name);
    }

    public String getName() {
        return name;
    }

    public List<UUID> getPlayers() {
        return players;
    }

    public void respawnPlayer(Player p) {
        if (!Main.players.containsKey(p.getUniqueId())) {
            return;
        }
        // The arena comes from Main.players rather than this. Equip.player sets adventure mode,
        // which ends the spectator mode set in killPlayer.
        Arena a = Main.players.get(p.getUniqueId());

        Equip.player(p, a.getLives(p));

        Random r = new Random();
        p.teleport(a.getSpawns().get(r.nextInt(a.getSpawns().size())));

    }

    /**
     * Players not in any arena are ignored. Otherwise a life is taken and XP, inventory, armour
     * and effects are wiped. Players with lives left go to respawn, others to spectating, which
     * may end the round.
     */
    public void killPlayer(Player p) {
        if (!Main.players.containsKey(p.getUniqueId())) {
            return;
        }
        Arena a = Main.players.get(p.getUniqueId());

        p.setGameMode(GameMode.SPECTATOR);
        a.loseLife(p);

        p.setExp(0);
        p.setLevel(0);

        p.getInventory().clear();
        p.getInventory().setHelmet(null);
        p.getInventory().setChestplate(null);
        p.getInventory().setLeggings(null);
        p.getInventory().setBoots(null);

        for (PotionEffect pe : p.getActivePotionEffects()) {
            p.removePotionEffect(pe.getType());
        }

        if (a.getLives(p) > 0) {
            a.startRespawn(p);
        } else {
            a.startSpectating(p);
        }
    }
    
    public void runEvent(Player p) {
        Random r = new Random();
        // Each bucket covers 10 of the 100 rolls. Rolls 20–29 and 90–99 match no bucket and fall
        // to the final teleport, so that outcome gets 20 of 100.
        int chance = r.nextInt(100);
        
        if (0 <= chance && chance < 10) {
            // Launches the player straight up.
            p.setVelocity(new Vector(0, 64, 0));
        } else if (10 <= chance && chance < 20) {
            // 80 ticks is 4 seconds of burning.
            p.setFireTicks(80);
        } else if (30 <= chance && chance < 40) {
            // An explosion of power 4 that sets no fire and breaks no blocks.
            p.getWorld().createExplosion(p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ(), 4F, false, false);
        } else if (40 <= chance && chance < 50) {
            Location loc = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY() + 8, p.getLocation().getZ());
            
            // The anvil drops only if the block 8 above the player is air. Its hidden custom name
            // lets other code match it.
            if (loc.getBlock().getType().equals(Material.AIR)) {
                Byte blockData = 0;
                Entity e = p.getWorld().spawnFallingBlock(loc, Material.ANVIL, blockData);
                e.setCustomName("DESTROY");
                e.setCustomNameVisible(false);
            }
        } else if (50 <= chance && chance < 60) {
            // tnt rain from all over the arena
            Cuboid c = ArenaConfig.getCuboid(getName());
            Cuboid.CuboidIterator cIt = (Cuboid.CuboidIterator) c.iterator();
        
            while (cIt.hasNext()) {
                // Rolls 0 and 1 pass, so each block has a 2 in 100 chance of getting primed TNT 8
                // blocks above it. Both branches call next once.
                if (r.nextInt(100) <= 1) {
                    Block block = cIt.next();
                    Location loc = new Location(block.getWorld(), block.getLocation().getX(), block.getLocation().getY() + 8, block.getLocation().getZ());
                    Entity tnt = block.getWorld().spawnEntity(loc, EntityType.PRIMED_TNT);
                    tnt.setCustomName("mf_tnt");
                    tnt.setCustomNameVisible(false);
                } else {
                    cIt.next();
                }
            }

            broadcast(MessagesConfig.getAny("tnt_rain"));
        } else if (60 <= chance && chance < 70) {
            // blindness for 100 ticks
            p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 1));
        } else if (70 <= chance && chance < 80) {
            // Nausea for 100 ticks at amplifier 1, the same length as the blindness above.
            p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 100, 1));
        // regenerate the plates
        } else if (80 <= chance && chance < 90) {
            // Rerolls every plate in the cuboid with the same odds as startGame.
            Cuboid c = ArenaConfig.getCuboid(getName());
            Cuboid.CuboidIterator cIt = (Cuboid.CuboidIterator) c.iterator();

            while (cIt.hasNext()) {
                if (r.nextInt(100) <= SettingsConfig.getPlatePercent()) {
                    if (r.nextBoolean()) {
                        cIt.next().setType(Material.STONE_PLATE);
                    } else {
                        cIt.next().setType(Material.WOOD_PLATE);
                    }
                } else {
                    cIt.next().setType(Material.AIR);
                }
            }
            broadcast(MessagesConfig.getAny("plates_reset"));
        } else {
            // Moves only this player to a random spawn.
            p.teleport(getSpawns().get(r.nextInt(getSpawns().size())));
            p.sendMessage(MessagesConfig.getAny("player_reset"));
        }
    }
}
