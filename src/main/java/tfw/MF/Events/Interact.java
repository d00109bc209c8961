package tfw.MF.Events;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import tfw.MF.Configs.ArenaConfig;
import tfw.MF.Configs.MessagesConfig;
import tfw.MF.Configs.OtherSignConfig;
import tfw.MF.Configs.SignConfig;
import tfw.MF.Configs.Stats;
import tfw.MF.CustomEvents.PlayerJoinArenaEvent;
import tfw.MF.General.Main;
import tfw.MF.Manager.Arena;
import tfw.MF.Manager.GameStage;

public class Interact implements Listener {

	
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		Block b = e.getClickedBlock();
		Arena a = Main.players.get(p.getUniqueId());
		
		if(a != null && b != null && a.getStage().equals(GameStage.INGAME)){
			// A plate is used up when stepped on; the "plates reset" effect lays the field anew.
			if(e.getAction().equals(Action.PHYSICAL) && (b.getType().equals(Material.STONE_PLATE) || b.getType().equals(Material.WOOD_PLATE))){
				b.setType(Material.AIR);
				a.runEvent(p);
				return;
			}
			if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && b.getLocation().equals(ArenaConfig.getButton(a.getName()))){
				a.endGame(p);
				return;
			}
		}
		
		if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && b.getState() instanceof Sign){
			Sign s = (Sign) b.getState();
			// Arena signs join the way /mf join does, so ArenaEvents decides.
			if(SignConfig.isSign(s)){
				Bukkit.getServer().getPluginManager().callEvent(new PlayerJoinArenaEvent(p, SignConfig.getSignArenaName(s)));
				return;
			}else if(OtherSignConfig.isSign(s)){
				if(OtherSignConfig.getType(s).equals("LEAVE")){
					if(a != null)
						a.removePlayer(p);
				}else if(OtherSignConfig.getType(s).equals("STATS")){
					// A player in a game keeps the arena's sidebar.
					if(a == null)
						Stats.sendStats(p, p);
				}
				return;
			}
		}
		
		// The leave watch from Equip works on air and on blocks.
		if(a != null && (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK))){
			if(e.getItem() != null && e.getItem().getType().equals(Material.WATCH) && MessagesConfig.getLeave().equals(e.getItem().getItemMeta().getDisplayName())){
				a.removePlayer(p);
			}
		}
	}
	
}
