/*
 * Holds the player-facing texts in the messages config and turns stored strings into chat-ready
 * text. createDefaults seeds each known key only when it is absent, so values already in the file
 * are kept across restarts, then saves once. Each getter reads one key and swaps any {PLAYER},
 * {ARENA}, {KILLER}, {DEAD} or {TIME} placeholder for the given value. It then turns '&' colour
 * codes into chat colours with ChatColor.translateAlternateColorCodes. The getters rely on
 * createDefaults having run so that every key they read exists.
 */
package tfw.MF.Configs;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

import tfw.MF.General.Main;

public class MessagesConfig 
{
    /**
     * Each block checks contains before set, so a value already in the file is kept and a missing
     * key is restored to its default. The single saveConfig at the end writes all additions
     * together.
     */
    public static void createDefaults()
    {
        FileConfiguration config = Main.getMessagesConfig().getConfig();
        if(!config.contains("full_game"))
        {
            config.set("full_game", "&cYou do not have permission to join full games!");
        }
        
        if(!config.contains("invalid_arena"))
        {
            config.set("invalid_arena", "&cThat is not a valid arena!");
        }
        
        if(!config.contains("no_join_ingame"))
        {
            config.set("no_join_ingame", "&cYou cannot join a game in progress!");
        }
        
        if(!config.contains("game_start"))
        {
            // {ARENA} is filled by startBroadcast. For example, arena 'Pit' gives the bold gold
            // text 'The arena Pit is starting!'.
            config.set("game_start", "&6&lThe arena {ARENA} is starting!");
        }
        
        if(!config.contains("player_join"))
        {
            config.set("player_join", "&2{PLAYER} joined the arena.");
        }
        
        if(!config.contains("player_left"))
        {
            config.set("player_left", "&4{PLAYER} left the arena.");
        }
        
        if(!config.contains("time_over"))
        {
            config.set("time_over", "&6The game ended in a draw because time ran out!");
        }
        
        if(!config.contains("winner"))
        {
            config.set("winner", "&6&l{PLAYER} has won on arena: {ARENA}");
        }
        
        // Unlike the other keys, this one holds only colour codes with no text. arenaPrefix
        // returns it without translating them.
        if(!config.contains("sign_arena_color"))
        {
            config.set("sign_arena_color", "&a&l");
        }
        
        if(!config.contains("not_enough_players"))
        {
            config.set("not_enough_players", "&cThere are not enough players to start the game!");
        }
        
        // getMotd looks up the sign_ keys as 'sign_' plus the upper-cased stage name, so these
        // suffixes must match the stage names passed in.
        if(!config.contains("sign_PREGAME"))
        {
            config.set("sign_PREGAME", "&aWAITING");
        }
        
        if(!config.contains("sign_STARTING"))
        {
            config.set("sign_STARTING", "&aSTARTING");
        }
        
        if(!config.contains("sign_INGAME"))
        {
            config.set("sign_INGAME", "&4IN GAME");
        }
        
        if(!config.contains("sign_POSTGAME"))
        {
            config.set("sign_POSTGAME", "&4POST GAME");
        }
        
        
        
        if(!config.contains("troll_stick"))
        {
            config.set("troll_stick", "&9&lTROLL STICK");
        }
        
        if(!config.contains("troll_pole"))
        {
            config.set("troll_pole", "&9&lTROLL POLE");
        }
        
        if(!config.contains("no_breaking"))
        {
            config.set("no_breaking", "&c&lNo breaking blocks in game!");
        }
        
        if(!config.contains("no_placing"))
        {
            config.set("no_placing", "&c&lNo placing blocks in game!");
        }
        
        if(!config.contains("no_dropping"))
        {
            config.set("no_dropping", "&c&lNo dropping items in game!");
        }
        
        if(!config.contains("no_kit_change"))
        {
            config.set("no_kit_change", "&c&lNo changing kits in game!");
        }
        
        if(!config.contains("no_command"))
        {
            config.set("no_command", "&c&lThat command is not allowed in game!");
        }
        
        if(!config.contains("no_permission"))
        {
            config.set("no_permission", "&c&lYou do not have permission to do this!");
        }
        
        if(!config.contains("leave_watch"))
        {
            config.set("leave_watch", "&c&lLEAVE");
        }
        
        if(!config.contains("scoreboard_title"))
        {
            // getScoreTitle fills both {ARENA} and {TIME} in this title.
            config.set("scoreboard_title", "&a{ARENA} &8- {TIME}");
        }
        
        // getDeath looks up death_ keys as 'death_' plus the upper-cased cause. Only the causes
        // seeded here have a message by default.
        if(!config.contains("death_VOID"))
        {
            config.set("death_VOID", "&8{PLAYER} &7fell into the void.");
        }
        
        if(!config.contains("death_MISC"))
        {
            config.set("death_MISC", "&8{PLAYER} &7died.");
        }
       
        if(!config.contains("death_DROWNING"))
        {
            config.set("death_DROWNING", "&8{PLAYER} &7drowned.");
        }
        
        if(!config.contains("death_FIRE"))
        {
            config.set("death_FIRE", "&8{PLAYER} &7got roasted in a fire.");
        }

        if(!config.contains("death_LAVA"))
        {
            config.set("death_LAVA", "&8{PLAYER} &7tried to swim in lava.");
        }
        
        if(!config.contains("death_LIGHTNING"))
        {
            config.set("death_LIGHTNING", "&8{PLAYER} &7was struck by lightning.");
        }
        
        // kill_VOID is the only kill_ key seeded. getKill therefore needs the cause void, in any
        // letter case, unless more kill_ keys are added to the file.
        if(!config.contains("kill_VOID"))
        {
            config.set("kill_VOID", "&8{KILLER} &7pushed &8{DEAD} &7over the edge.");
        }
        
        if(!config.contains("death_TNT"))
        {
            config.set("death_TNT", "&8{PLAYER} &7blew up.");
        }
        
        if(!config.contains("late_join"))
        {
            config.set("late_join", "&cYou joined late, so you are spectating until the next game!");
        }
        
        if(!config.contains("stats_score_title"))
        {
            config.set("stats_score_title", "&aMinefield");
        }
        
        // These stat labels carry no colour codes and no placeholders.
        if(!config.contains("kills"))
        {
            config.set("kills", "Kills:");
        }
        
        if(!config.contains("deaths"))
        {
            config.set("deaths", "Deaths:");
        }
        
        if(!config.contains("games_played"))
        {
            config.set("games_played", "Games:");
        }
        
        if(!config.contains("wins"))
        {
            config.set("wins", "Wins:");
        }
        
        if(!config.contains("losses"))
        {
            config.set("losses", "Losses:");
        }
        
        if(!config.contains("stats_player"))
        {
            config.set("stats_player", "&6{PLAYER}");
        }
        
        if(!config.contains("tnt_rain"))
        {
            config.set("tnt_rain", "&c&lTNT RAIN!");
        }
        
        if(!config.contains("plates_reset"))
        {
            config.set("plates_reset", "&c&lPLATES RESET!");
        }
        
        if(!config.contains("player_reset"))
        {
            config.set("player_reset", "&c&lStart over!");
        }
        
		Main.getMessagesConfig().saveConfig();
    }
    
    public static String statsPlayer(String player)
    {
        // {PLAYER} is swapped before colours are translated. With the default '&6{PLAYER}' and the
        // name Player1, the result is Player1 in gold.
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("stats_player").replace("{PLAYER}", player));
    }
    
    
    /**
     * Generic lookup for keys that have no dedicated getter. No placeholder is replaced, so any
     * {...} token stays in the returned text.
     */
    public static String getAny(String key)
    {
        return ChatColor.translateAlternateColorCodes('&', (Main.getMessagesConfig().getConfig().getString(key)));
    }
    
    public static String getLateJoin()
    {
        return ChatColor.translateAlternateColorCodes('&', (Main.getMessagesConfig().getConfig().getString("late_join")));
    }
    
    /**
     * The key is 'kill_' plus the upper-cased cause, so cause 'void' reads kill_VOID. {KILLER} is
     * swapped first, then {DEAD}, and colours are translated last.
     */
    public static String getKill(String cause, String killer, String dead)
    {
        String message = Main.getMessagesConfig().getConfig().getString("kill_" + cause.toUpperCase()).replace("{KILLER}", killer);
        return ChatColor.translateAlternateColorCodes('&', (message.replace("{DEAD}", dead)));
    }
    
    /**
     * Same result as getDeath with the cause MISC.
     */
    public static String getDeathMisc(String player)
    {
        
        String message = Main.getMessagesConfig().getConfig().getString("death_MISC").replace("{PLAYER}", player);
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    /**
     * Cause 'lava' reads death_LAVA. A cause with no death_ key in the file has no message to
     * build from.
     */
    public static String getDeath(String cause, String player)
    {
        
        String message = Main.getMessagesConfig().getConfig().getString("death_" + cause.toUpperCase()).replace("{PLAYER}", player);
        return ChatColor.translateAlternateColorCodes('&', message);
    }
    
    public static String getLeave()
    {
        return ChatColor.translateAlternateColorCodes('&', (Main.getMessagesConfig().getConfig().getString("leave_watch")));
    }
    
    /**
     * Example: the default '&a{ARENA} &8- {TIME}' with arena 'Pit' and time '3:20' gives 'Pit ' in
     * green followed by '- 3:20' in dark grey.
     */
    public static String getScoreTitle(String arena, String time)
    {
        String message = Main.getMessagesConfig().getConfig().getString("scoreboard_title").replace("{ARENA}", arena);
        return ChatColor.translateAlternateColorCodes('&', (message.replace("{TIME}", time)));
    }
    
    public static String noPerms()
    {
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("no_permission"));
    }
    public static String noKit()
    {
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("no_kit_change"));
    }
    
    public static String noDrop()
    {
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("no_dropping"));
    }
    
    public static String noCommand()
    {
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("no_command"));
    }
    
    public static String noPlace()
    {
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("no_placing"));
    }
    
    public static String noBreak()
    {
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("no_breaking"));
    }
    
    public static String trollPole()
    {
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("troll_pole"));
    }
    
    public static String trollStick()
    {
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("troll_stick"));
    }
    
    /**
     * stage is upper-cased into the key, so 'ingame' and 'INGAME' both read sign_INGAME.
     */
    public static String getMotd(String stage)
    {
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("sign_" + stage.toUpperCase()));
    }
    
    public static String notEnoughPlayers()
    {
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("not_enough_players"));
    }
    
    /**
     * Returns the raw stored codes, for example '&a&l', with '&' still in place. This is the only
     * getter here that does not translate colour codes.
     */
    public static String arenaPrefix()
    {
        return Main.getMessagesConfig().getConfig().getString("sign_arena_color");
    }

    /**
     * {PLAYER} is filled first and {ARENA} second, both before colours are translated.
     */
    public static String winner(String player, String arena)
    {
        String message = Main.getMessagesConfig().getConfig().getString("winner").replace("{PLAYER}", player);
        return ChatColor.translateAlternateColorCodes('&', message.replace("{ARENA}", arena));
    }
    
    public static String timeOut()
    {
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("time_over"));
    }
    
    public static String playerLeft(String playerName)
    {
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("player_left").replace("{PLAYER}", playerName));
    }
    
    public static String playerJoin(String playerName)
    {
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("player_join").replace("{PLAYER}", playerName));
    }
    
    public static String startBroadcast(String arena)
    {
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("game_start").replace("{ARENA}", arena));
    }
    
    
    public static String noIngame()
    {
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("no_join_ingame"));
    }
    
    public static String invalidArena()
    {
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("invalid_arena"));
    }
    
    public static String fullGame()
    {
        return ChatColor.translateAlternateColorCodes('&', Main.getMessagesConfig().getConfig().getString("full_game"));
    }
    
}
