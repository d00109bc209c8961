/*
 * Stops players listed in Main.players from breaking or placing blocks, dropping items and running
 * commands; each refusal sends a message and cancels the event. Holders of mf.admin, or commands
 * on the whitelist, are let through. For players outside a game, signs registered in SignConfig or
 * OtherSignConfig can only be broken by mf.admin holders, and doing so unregisters them.
 */
package tfw.MF.Events;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

import tfw.MF.Configs.MessagesConfig;
import tfw.MF.Configs.OtherSignConfig;
import tfw.MF.Configs.SettingsConfig;
import tfw.MF.Configs.SignConfig;
import tfw.MF.General.Main;

public class Grief implements Listener {
	
	@EventHandler
	public void onBreak(BlockBreakEvent e){
		if(Main.players.containsKey(e.getPlayer().getUniqueId()) == false) {
			// A sign in neither config, or any other block, breaks normally for players outside a
			// game.
			if(e.getBlock().getState() instanceof Sign){
				if(SignConfig.isSign((Sign)e.getBlock().getState())){
					if(e.getPlayer().hasPermission("mf.admin")){
						// The break is not cancelled, so the sign block is destroyed as well as
						// removed from the config.
						SignConfig.removeSign((Sign)e.getBlock().getState());
						e.getPlayer().sendMessage(ChatColor.GREEN + "You removed that sign!");
					}else{
						e.getPlayer().sendMessage(MessagesConfig.noBreak());
						e.setCancelled(true);
					}
				}else if(OtherSignConfig.isSign((Sign) e.getBlock().getState())){
					if(e.getPlayer().hasPermission("mf.admin")){
						OtherSignConfig.removeSign((Sign)e.getBlock().getState());
						e.getPlayer().sendMessage(ChatColor.GREEN + "You removed that sign!");
					}else{
						e.getPlayer().sendMessage(MessagesConfig.noBreak());
						e.setCancelled(true);
					}
				}
			}			
			return;
		}else{
			e.getPlayer().sendMessage(MessagesConfig.noBreak());
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e){
		if(Main.players.containsKey(e.getPlayer().getUniqueId()) == false) return;
		else{
			e.getPlayer().sendMessage(MessagesConfig.noPlace());
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e){
		if(Main.players.containsKey(e.getPlayer().getUniqueId()) == false) return;
		else{
			e.getPlayer().sendMessage(MessagesConfig.noDrop());
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e){
		if(Main.players.containsKey(e.getPlayer().getUniqueId()) == false) return;
		else{
			if(e.getPlayer().hasPermission("mf.admin"))
				return;
			
			// Only the first word is checked: "/spawn here" becomes "spawn". replace strips every
			// slash, so "//set" also becomes "set".
			String[] split = e.getMessage().split(" ");
			if(SettingsConfig.isWhitelistedCommand(split[0].toLowerCase().replace("/", "")))
				return;
			
			e.getPlayer().sendMessage(MessagesConfig.noCommand());
			e.setCancelled(true);
		}
	}
}
