/*
 * Handles the minefield and mf commands for players. onCommand branches first on the number of
 * arguments and then on the first argument, ignoring case. The actions are arena setup, sign
 * setup, config reload, test actions, and join and leave. Arena names are resolved through Main's
 * case-insensitive lookup, and setup values are written through the config classes. A join is not
 * done here; it is raised as a PlayerJoinArenaEvent for listeners to handle. Holders of mf.admin
 * get every subcommand, while holders of only mf.join get join and leave. Unknown or malformed
 * input mostly falls back to one of the two help pages built by sendHelp.
 */
package tfw.MF.General;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tfw.MF.Configs.ArenaConfig;
import tfw.MF.Configs.OtherSignConfig;
import tfw.MF.Configs.SettingsConfig;
import tfw.MF.Configs.SignConfig;
import tfw.MF.CustomEvents.PlayerJoinArenaEvent;
import tfw.MF.Manager.Arena;
import tfw.MF.Manager.Equip;
import tfw.MF.Manager.InventoryManager;

public class CommandsManager implements CommandExecutor{
	/**
	 * Any page number other than 1 prints page 2, so callers can pass a number without checking
	 * its range.
	 */
	public void sendHelp(Player player, int page){
		if(page == 1){
			player.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "-- Help Page 1/2 --");
			player.sendMessage(ChatColor.BLUE + "/minefield and /mf both work");
			player.sendMessage(ChatColor.BLUE + "/ create (ArenaName) " + ChatColor.GRAY + "(Creates an arena with that name)");
			player.sendMessage(ChatColor.BLUE + "/mf setleave " + ChatColor.GRAY + "(Sets the location when players leave an arena)");
			player.sendMessage(ChatColor.BLUE + "/mf reload " + ChatColor.GRAY + "(Reloads the configurations)");
			player.sendMessage(ChatColor.BLUE + "/mf setcorner <1/2> (ArenaName) " + ChatColor.GRAY + "(Set the arena corner for where the plates will be)");
			player.sendMessage(ChatColor.BLUE + "/mf help <1/2> " + ChatColor.GRAY + "(Gives the specified help page)");
		}else{
			player.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "-- Help Page 2/2 --");
			player.sendMessage(ChatColor.BLUE + "/mf addspawn (ArenaName) " + ChatColor.GRAY + "(Adds a spawn location to that arena)");
			player.sendMessage(ChatColor.BLUE + "/mf removespawn (Number) (ArenaName) " + ChatColor.GRAY + "(Removes that spawn in that arena)");
			player.sendMessage(ChatColor.BLUE + "/mf setbutton (ArenaName) " + ChatColor.GRAY + "(Sets the winning button for the arena)");
			player.sendMessage(ChatColor.BLUE + "/mf start (ArenaName) " + ChatColor.GRAY + "(Starts that arena use with caution)");
			player.sendMessage(ChatColor.BLUE + "/mf addsign (ArenaName) " + ChatColor.GRAY + "(Adds the sign you are looking at for that arena)");
			player.sendMessage(ChatColor.BLUE + "/mf sign <Leave/Stats> " + ChatColor.GRAY + "(Makes the sign you are looking at that type of sign)");
		}
	}
	
	
	/**
	 * Reports whether s parses as a base-10 int, so Integer.parseInt can be called afterwards
	 * without throwing; "12" and "-3" pass, while "1.5", values beyond the int range and null
	 * fail, since parseInt throws NumberFormatException for each of them.
	 */
	public static boolean isInteger(String s) {
	    try { 
	        Integer.parseInt(s); 
	    } catch(NumberFormatException e) { 
	        return false; 
	    }
	    // only got here if we didn't return false
	    return true;
	}

	/**
	 * Always returns true, so Bukkit never prints the command's usage text, even for unknown
	 * input; senders that are not players are ignored with no reply.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if(sender instanceof Player){
			Player player = (Player)sender;
			// cmdLabel is the alias the player typed, and both names are accepted because Main
			// registers this class for each of them.
			if(cmdLabel.equalsIgnoreCase("minefield") || cmdLabel.equalsIgnoreCase("mf")){
				// The admin check comes first, so a player holding both mf.admin and mf.join
				// always gets this branch, which also contains join and leave.
				if(player.hasPermission("mf.admin")){
					if(args.length == 1){
						if(args[0].equalsIgnoreCase("reload")){
							//Reload the configs
							Main.getArenaConfig().reloadConfig();
							Main.getSignConfig().reloadConfig();
							Main.getSettingsConfig().reloadConfig();
							Main.getMessagesConfig().reloadConfig();
							player.sendMessage(ChatColor.GREEN + "The configs have been reloaded!");
							
						}else if(args[0].equalsIgnoreCase("savetest")){
							// These three test subcommands act directly on the caller, outside any
							// arena.
							InventoryManager.saveInventory(player);
						}else if(args[0].equalsIgnoreCase("reloadtest")){
							InventoryManager.reloadInventory(player);
						}else if (args[0].equalsIgnoreCase("equiptest")){
							Equip.player(player, 3);
						}else if(args[0].equalsIgnoreCase("setleave")){
							SettingsConfig.setLeave(player.getLocation());
							player.sendMessage(ChatColor.GREEN + "You set the leave location!");
						}else if(args[0].equalsIgnoreCase("leave")){
							// Leave does nothing and sends no message when the player is not in
							// Main's players map.
							if(Main.players.containsKey(player.getUniqueId())){
								Arena a = Main.players.get(player.getUniqueId());
								a.removePlayer(player);
							}
						}else{
							// Any other single argument, including "help" on its own, shows page
							// 1.
							sendHelp(player, 1);
						}
						
					}else if(args.length == 2){
						// "add" is a short alias for addspawn.
						if(args[0].equalsIgnoreCase("addspawn") || args[0].equalsIgnoreCase("add")){
							if(Main.isActiveArena(args[1])){
								Arena a = Main.getActiveArena(args[1]);
								// The arena's own name is passed instead of args[1], so a name
								// typed in another case, such as "ARENA1" for "Arena1", still
								// writes to the stored key. The number that addSpawn returns is
								// shown to the player as the spawn number.
								player.sendMessage(ChatColor.GREEN + "You added spawn #" + ArenaConfig.addSpawn(a.getName(), player.getLocation()) + " to the arena: " + args[1]);
							}else{
								player.sendMessage(ChatColor.RED + args[1] + " is not a valid arena!\nCheck your seplling/capitalization");
							}
							
							
						}else if(args[0].equalsIgnoreCase("setbutton")){
							if(Main.isActiveArena(args[1])){
								// Only a wooden or stone button within 100 blocks along the
								// player's line of sight is accepted. The target block is looked
								// up again for each test and again for the stored location.
								if(player.getTargetBlock(null, 100).getType().equals(Material.WOOD_BUTTON) || player.getTargetBlock(null, 100).getType().equals(Material.STONE_BUTTON)){
									Arena a = Main.getActiveArena(args[1]);
									ArenaConfig.setButton(a.getName(), player.getTargetBlock(null, 100).getLocation());
									player.sendMessage(ChatColor.GREEN + "You set the winning button for the arena: " + args[1]);
								}else{
									player.sendMessage(ChatColor.RED + "You must be looking at a button!");
								}
							}else{
								// An unknown arena here shows help page 1 rather than the
								// not-valid message the other subcommands send.
								sendHelp(player, 1);
							}
						}else if(args[0].equalsIgnoreCase("join")){
							//Raise an event
							PlayerJoinArenaEvent e = new PlayerJoinArenaEvent(player, args[1]);
							// The join itself, including any check of the arena name, is left to
							// listeners of PlayerJoinArenaEvent; nothing is sent to the player
							// from here.
							Bukkit.getServer().getPluginManager().callEvent(e);
						}else if(args[0].equalsIgnoreCase("help")){
							// Only "2" selects page 2; anything else, such as "3", shows page 1.
							if(args[1].equalsIgnoreCase("2")){
								sendHelp(player, 2);
							}else{
								sendHelp(player, 1);
							}
						}else if(args[0].equalsIgnoreCase("sign")){
							// getState gives a snapshot of the targeted block, and only a sign
							// snapshot can be cast and stored.
							if(player.getTargetBlock(null, 100).getState() instanceof Sign){
								Sign s = (Sign) player.getTargetBlock(null, 100).getState();
								if(args[1].equalsIgnoreCase("leave")){
									// Leave and stats signs are not tied to any arena, so they go
									// to the separate other-signs config with a type string
									// instead.
									OtherSignConfig.addSign(s, "LEAVE");
									player.sendMessage(ChatColor.GREEN + "That sign is now a leave sign!");
								}else if(args[1].equalsIgnoreCase("stats")){
									OtherSignConfig.addSign(s, "STATS");
									player.sendMessage(ChatColor.GREEN + "That sign is now a stats sign!");
								}else{
									sendHelp(player,2);
								}
							}else{
								player.sendMessage(ChatColor.RED + "You must be looking at a sign!");
							}
						}else if(args[0].equalsIgnoreCase("setlobby")){
							//Set the lobby location
							if(Main.isActiveArena(args[1])){
								Arena a = Main.getActiveArena(args[1]);
								ArenaConfig.setLobby(a.getName(), player.getLocation());
								player.sendMessage(ChatColor.GREEN + "You set the lobby location for the arena: " + a.getName());
							}else{
								player.sendMessage(ChatColor.RED + args[1] + " is not a valid arena!\nCheck your seplling/capitalization");
							}
						}else if(args[0].equalsIgnoreCase("addsign")){
							if(player.getTargetBlock(null, 100).getState() instanceof Sign){
								if(Main.isActiveArena(args[1])){
									Sign s = (Sign) player.getTargetBlock(null, 100).getState();
									Arena a = Main.getActiveArena(args[1]);
									SignConfig.addSign(a.getName(), s);
									a.updateSigns();
									player.sendMessage(ChatColor.GREEN + "You added a sign for the arena " + args[1]);
								}else{
									player.sendMessage(ChatColor.RED + args[1] + " is not a valid arena!");
								}
							}else{
								player.sendMessage(ChatColor.RED + "You must be looking at a sign!");
							}
						}else if(args[0].equalsIgnoreCase("create")){
							// The name check ignores case, so "arena1" is refused when "Arena1"
							// exists. A new arena is written to the config and also added to the
							// live list, so it can be used at once without a reload.
							if(!Main.isActiveArena(args[1])){
								ArenaConfig.addArena(args[1]);
								Main.getArenas().add(new Arena(args[1]));
								player.sendMessage(ChatColor.GREEN + "Added the arena: " + args[1]);
							}else{
								player.sendMessage(ChatColor.RED + args[1] + " is already an arena!");
							}
						}else if(args[0].equalsIgnoreCase("start")){
							//Start the arena
							if(Main.isActiveArena(args[1])){
								Arena a = Main.getActiveArena(args[1]);
								// No check on players or arena setup is made here before startGame
								// is called.
								a.startGame();
								player.sendMessage(ChatColor.GREEN + "You force started the arena: " + args[1]);
							}else{
								player.sendMessage(ChatColor.RED + args[1] + " is not a valid arena!\nCheck your seplling/capitalization");
							}
						}else{
							sendHelp(player, 1);
						}
					}else if(args.length == 3){
						if(args[0].equalsIgnoreCase("removespawn") || args[0].equalsIgnoreCase("remove")){
							// The number is checked before parseInt runs, so a non-number shows
							// page 2 instead of throwing.
							if(isInteger(args[1])){
								if(Main.isActiveArena(args[2])){
									Arena a = Main.getActiveArena(args[2]);
									// Spawns are numbered from 1 and the list from 0. No range check
									// is made here.
									ArenaConfig.removeSpawn(a.getName(), Integer.parseInt(args[1]) - 1);
									player.sendMessage(ChatColor.GREEN + "Removed spawn #" +  args[1] + " for arena" + a.getName());
								}else{
									sendHelp(player, 2);
								}
							}else{
								sendHelp(player,2);
							}
						}else if(args[0].equalsIgnoreCase("setcorner") || args[0].equalsIgnoreCase("corner")){
							if(isInteger(args[1])){
								if(Main.isActiveArena(args[2])){
									// Only corners 1 and 2 are accepted. "/mf setcorner 3 Arena1"
									// is refused with a message, while "/mf setcorner x Arena1"
									// shows help page 1.
									if(Integer.parseInt(args[1]) == 1 || Integer.parseInt(args[1]) == 2){
										Arena a = Main.getActiveArena(args[2]);
										// The player's current location becomes the corner, and
										// the number passed decides which of the two corners is
										// set.
										ArenaConfig.setCuboid(a.getName(), player.getLocation(), Integer.parseInt(args[1]));
										player.sendMessage(ChatColor.GREEN + "Set corner #" + args[1] + " for arena " + a.getName());
									}else{
										player.sendMessage(ChatColor.RED + "You have to set corner 1 or 2 only");
									}
								}else{
									sendHelp(player, 1);
								}
							}else{
								sendHelp(player,1);
							}
						}
					}else{
						// Zero arguments, or four or more, show page 1; three arguments with any
						// other subcommand get no reply at all.
						sendHelp(player, 1);
					}
				}else if(player.hasPermission("mf.join")){
					// Players with only mf.join get leave and join; any other input, including
					// help, gets no reply.
					if(args.length == 1){
						if(args[0].equalsIgnoreCase("leave")){
							if(Main.players.containsKey(player.getUniqueId())){
								Arena a = Main.players.get(player.getUniqueId());
								a.removePlayer(player);
							}
						}
					}else if(args.length == 2){
						if(args[0].equalsIgnoreCase("join")){
							PlayerJoinArenaEvent e = new PlayerJoinArenaEvent(player, args[1]);
							Bukkit.getServer().getPluginManager().callEvent(e);
						}
					}
				}
			}
		}
		return true;
	}
	
	
	

}
