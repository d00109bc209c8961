/*
 * Handles damage to players listed in Main.players. In game, fatal damage becomes an arena kill:
 * damage is zeroed, health restored, Arena.killPlayer called, the death counted and a message
 * broadcast. Void falls also teleport the victim to the first spawn and credit the last attacker.
 * onAttack records that attacker in lastDamage from player hits and player-shot arrows. Outside
 * INGAME all damage is cancelled, and onExplode stops explosions from entities named "mf_tnt" from
 * breaking blocks.
 */
package tfw.MF.Events;

import java.util.HashMap;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;

import tfw.MF.Configs.ArenaConfig;
import tfw.MF.Configs.MessagesConfig;
import tfw.MF.Configs.SettingsConfig;
import tfw.MF.Configs.Stats;
import tfw.MF.General.Main;
import tfw.MF.Manager.Arena;
import tfw.MF.Manager.GameStage;

public class Damage implements Listener {

	
	@EventHandler
	public void onDamage(final EntityDamageEvent e){
		if(e.getEntity() instanceof Player == false) return;
		
		Player p = (Player) e.getEntity();
		if(Main.players.containsKey(p.getUniqueId()) == false) return;
		
		final Arena a = Main.players.get(p.getUniqueId());
		
		if(a.getStage().equals(GameStage.INGAME)){
			// Any void damage counts as a death whatever the player's health, and it is the only
			// cause that credits a kill.
			if(e.getCause().equals(DamageCause.VOID)){
				e.setDamage(0);
				p.setHealth(p.getMaxHealth());
			
				// Uses the arena's first spawn, so an empty spawn list throws here.
				p.teleport(a.getSpawns().get(0));
				Stats.setDeaths(p, Stats.getDeaths(p)+1);
				
				a.killPlayer(p);
				
				if(lastDamage.containsKey(p) == true){
					a.broadcast(MessagesConfig.getKill("VOID", lastDamage.get(p).getName(), p.getName()));
					// The attacker gets a kill even if they have since left the game.
					Stats.setKills(lastDamage.get(p), Stats.getKills(lastDamage.get(p))+1);
					lastDamage.remove(p);
				}else
					a.broadcast(MessagesConfig.getDeath("VOID", p.getName()));
					
			
			}else if(p.getHealth() <= e.getDamage()){
				e.setDamage(0);
				p.setHealth(p.getMaxHealth());
				
				a.killPlayer(p);
				Stats.setDeaths(p, Stats.getDeaths(p)+1);
				// A death by other means ends the last attacker's claim to a later void fall.
				lastDamage.remove(p);
				
				// Only these causes have their own message key. ENTITY_ATTACK, PROJECTILE and
				// every other cause use the generic death message.
				if (e.getCause().equals(DamageCause.DROWNING) == true) {
					a.broadcast(MessagesConfig.getDeath("DROWNING", p.getName()));
				} else if (e.getCause().equals(DamageCause.FIRE) == true || e.getCause().equals(DamageCause.FIRE_TICK) == true) {
					a.broadcast(MessagesConfig.getDeath("FIRE", p.getName()));
				} else if (e.getCause().equals(DamageCause.LAVA) == true) {
					a.broadcast(MessagesConfig.getDeath("LAVA", p.getName()));
				}else if(e.getCause().equals(DamageCause.LIGHTNING) == true){
					a.broadcast(MessagesConfig.getDeath("LIGHTNING", p.getName()));
				} else if (e.getCause().equals(DamageCause.ENTITY_ATTACK) == true) {
					a.broadcast(MessagesConfig.getDeathMisc(p.getName()));
				}else if(e.getCause().equals(DamageCause.ENTITY_EXPLOSION) == true){
					a.broadcast(MessagesConfig.getDeath("TNT", p.getName()));
				}else if(e.getCause().equals(DamageCause.PROJECTILE) == true)
					a.broadcast(MessagesConfig.getDeathMisc(p.getName()));
				else
					a.broadcast(MessagesConfig.getDeathMisc(p.getName()));
			}
		}else{
			// Before or after the game, void and lava put the player back in the arena lobby and
			// put out any fire.
			if(e.getCause().equals(DamageCause.VOID) || e.getCause().equals(DamageCause.LAVA)){
				
				
				if(SettingsConfig.useLobbies() == true)
					p.teleport(ArenaConfig.getLobby(a.getName()));
				
				else
					p.teleport(ArenaConfig.getLobby(a.getName()));
				p.setFireTicks(0);
			}
			// Every cause is cancelled outside INGAME, including void and lava after the teleport.
			e.setCancelled(true);
		}
	}
	/**
	 * Maps victim to last attacker. Entries are removed when the victim dies and when a game starts.
	 */
	public static HashMap<Player, Player> lastDamage = new HashMap<Player, Player>();
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent e){
		if(e.getEntity() instanceof Player == false) return;
		
		Player p = (Player) e.getEntity();
		if(Main.players.containsKey(p.getUniqueId()) == false) return;
		
		Arena a = Main.players.get(p.getUniqueId());
		
		if(a.getStage().equals(GameStage.INGAME)){
			if(e.getDamager() instanceof Player){
				Player damager = (Player) e.getDamager();
				
				lastDamage.put(p, damager);
				// A player hit still fires the event but deals 0 damage; its only effect here is
				// the lastDamage entry.
				e.setDamage(0);
			}else if(e.getDamager() instanceof Arrow){
				Arrow ar = (Arrow) e.getDamager();
				// An arrow from a non-player shooter keeps its damage and leaves lastDamage
				// unchanged.
				if(ar.getShooter() instanceof Player){
					Player damager = (Player) ar.getShooter();
					
					lastDamage.put(p, damager);
					e.setDamage(0);
				}
			}
		}else
			e.setCancelled(true);
	}
	
	@EventHandler
	public void onExplode(EntityExplodeEvent e){
		// Entities without a custom name are ignored. A name match is case-insensitive; yield 0
		// and an empty block list mean no blocks break and nothing drops.
		if(e.getEntity().getCustomName() == null) return;
		if(e.getEntity().getCustomName().equalsIgnoreCase("mf_tnt") == true){
			e.setYield(0);
			e.blockList().clear();
		}
	}
	
}
