/*
 * Keeps a player's inventory, armour, level and XP in static maps keyed by UUID while they are in
 * an arena. saveInventory stores these, clears the player, fills hunger, removes effects and sets
 * max health from settings. reloadInventory restores what was stored and removes each entry. A
 * save must come before a reload, because a reload without a saved inventory does nothing.
 */
package tfw.MF.Manager;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

import tfw.MF.Configs.SettingsConfig;

public class InventoryManager {
    
    /**
     * Entries exist from a save until the next reload for that UUID.
     */
    public static final HashMap<UUID, ItemStack[]> SAVES = new HashMap<>();
    public static final HashMap<UUID, ItemStack[]> ARMOR = new HashMap<>();
    public static final HashMap<UUID, Integer> LEVEL = new HashMap<>();
    public static final HashMap<UUID, Float> EXP = new HashMap<>();
    
    public static void saveInventory(Player p) {
        SAVES.put(p.getUniqueId(), p.getInventory().getContents());
        ARMOR.put(p.getUniqueId(), p.getInventory().getArmorContents());
        LEVEL.put(p.getUniqueId(), p.getLevel());
        EXP.put(p.getUniqueId(), p.getExp());
        
        p.setExp(0);
        p.setLevel(0);
        
        p.setFoodLevel(20);
        for (PotionEffect pe : p.getActivePotionEffects()) {
            p.removePotionEffect(pe.getType());
        }
        
        p.getInventory().clear();
        p.getInventory().setHelmet(null);
        p.getInventory().setChestplate(null);
        p.getInventory().setLeggings(null);
        p.getInventory().setBoots(null);

        // maxhealth:
        p.setMaxHealth(SettingsConfig.maxHealth());
        
        p.updateInventory();
    }
    
    public static void reloadInventory(Player p) {
        // SAVES marks a stored state, so a reload without a matching save, or a second reload,
        // returns here.
        if (!SAVES.containsKey(p.getUniqueId())) {
            return;
        }
        
        for (PotionEffect pe : p.getActivePotionEffects()) {
            p.removePotionEffect(pe.getType());
        }
        
        p.getInventory().clear();
        p.getInventory().setHelmet(null);
        p.getInventory().setChestplate(null);
        p.getInventory().setLeggings(null);
        p.getInventory().setBoots(null);

        // Max health goes back to 20 and health to full, undoing the maximum set from settings in
        // saveInventory.
        p.setMaxHealth(20);
        p.setHealth(20);
        
        p.getInventory().setContents(SAVES.get(p.getUniqueId()));
        // Each entry is removed once applied, so the stored state is restored only once.
        SAVES.remove(p.getUniqueId());
        
        if (ARMOR.containsKey(p.getUniqueId())) {
            p.getInventory().setArmorContents(ARMOR.get(p.getUniqueId()));
        }
        ARMOR.remove(p.getUniqueId());
        
        // reload level
        if (LEVEL.containsKey(p.getUniqueId())) {
            p.setLevel(LEVEL.get(p.getUniqueId()));
        }
        LEVEL.remove(p.getUniqueId());
        
        if (EXP.containsKey(p.getUniqueId())) {
            p.setExp(EXP.get(p.getUniqueId()));
        }
        EXP.remove(p.getUniqueId());
        
        // Sends the changed inventory to the client.
        p.updateInventory();
    }
}
