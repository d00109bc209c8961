// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/**
 * One player, whose UUID follows from the name. An op has every permission; anyone else has those
 * set in permissions, then those that everyone has. Messages are printed as "[name] text".
 */
public class Player extends Entity implements CommandSender {
	private final String name;
	private final UUID id;
	public final Map<String, Boolean> permissions = new HashMap<>();
	private boolean op;
	private boolean online = true;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20, maxHealth = 20;
	private int foodLevel = 20, level;
	private float exp;
	private Scoreboard scoreboard = new Scoreboard();
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private Block target;

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
		id = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return id;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.getOrDefault(permission, Bukkit.getServer().defaultPermissions.contains(permission));
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// Any value is kept here. Bukkit throws when health is below 0 or above the maximum.
		this.health = health;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double max) {
		maxHealth = max;
		health = Math.min(health, max);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int level) {
		foodLevel = level;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard board) {
		scoreboard = board;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The client is not there to be told. */
	public void updateInventory() {
	}

	public boolean addPotionEffect(PotionEffect effect) {
		// An effect of the same type is replaced and true is returned. Bukkit, without force,
		// keeps the old effect and returns false.
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	/** The block the host last said this player looks at, or air. */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		// With no target set, this returns a new air block at 0, -1, 0 that the world does not
		// hold. Bukkit traces the player's line of sight instead.
		return target != null ? target : new Block(getWorld(), 0, -1, 0);
	}

	public void setTargetBlock(Block block) {
		target = block;
	}
}
