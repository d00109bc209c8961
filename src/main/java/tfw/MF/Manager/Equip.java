/*
 * Fills an arena player's inventory. lobbyTools only puts the named leave watch into slot 8.
 * player wipes the inventory and armour, shows the life count as the XP level, gives a knockback
 * stick in slot 0, a fishing rod in slot 1 and the watch in slot 8, then sets adventure mode. Item
 * names come from MessagesConfig.
 */
package tfw.MF.Manager;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import tfw.MF.Configs.MessagesConfig;

public class Equip {

    public static void setName(ItemStack i, String s) {
        // getItemMeta returns a copy, so the renamed meta has to be written back with setItemMeta.
        ItemMeta iM = i.getItemMeta();
        iM.setDisplayName(s);
        i.setItemMeta(iM);
    }

    public static void lobbyTools(Player p) {
        // item leave game
        ItemStack leave = new ItemStack(Material.WATCH, 1);
        setName(leave, MessagesConfig.getLeave());
        p.getInventory().setItem(8, leave);
    }

    public static void player(Player p, int lives) {
        p.setExp(0);
        p.setLevel(lives);

        // clear
        p.getInventory().clear();
        p.getInventory().setHelmet(null);
        p.getInventory().setChestplate(null);
        p.getInventory().setLeggings(null);
        p.getInventory().setBoots(null);

        // trollstick
        ItemStack trollStick = new ItemStack(Material.STICK, 1);
        setName(trollStick, MessagesConfig.trollStick());
        // Knockback 3 and Unbreaking 50 are above those enchantments' normal maximums, which
        // addEnchantment would reject, so the unsafe variant is used.
        trollStick.addUnsafeEnchantment(Enchantment.KNOCKBACK, 3);

        // trollpole
        ItemStack trollPole = new ItemStack(Material.FISHING_ROD, 1);
        setName(trollPole, MessagesConfig.trollPole());
        trollPole.addUnsafeEnchantment(Enchantment.DURABILITY, 50);

        p.getInventory().setItem(1, trollPole);
        p.getInventory().setItem(0, trollStick);

        // item leave game
        ItemStack leave = new ItemStack(Material.WATCH, 1);
        setName(leave, MessagesConfig.getLeave());

        p.getInventory().setItem(8, leave);

        p.setGameMode(GameMode.ADVENTURE);
    }

}
