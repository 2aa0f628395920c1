/*
 * Runs the moderation menu and enforces freezing. A click in the menu a manager opened for a
 * target, looked up in ManageCommand.managed, is cancelled and handled by slot: kick, ban, heal,
 * freeze, unfreeze, close or teleport. The static frozen list, filled and emptied from the menu,
 * makes the move, block, interact and damage handlers cancel that player's actions, and quitting
 * while frozen puts the name on Main's ban list. Slot 0 also links manager and target in
 * chatTargets and chatManagers. Through these maps onChat relays the manager's chat as the
 * target's and cancels the target's own lines.
 */
package com.dalvetix.listener;

import com.dalvetix.commands.ManageCommand;
import com.dalvetix.main.Main;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class InventoryListener implements Listener{
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
        Player target = ManageCommand.managed.get(p);
    	// The title is matched against the formatted target name, ignoring case, so other
    	// inventories the manager opens are left alone.
    	if (target != null && e.getInventory().getName().equalsIgnoreCase("§8§l" + target.getName())) {
            e.setCancelled(true);
            // The chat links are stored before the target is kicked, and onPlayerLeave drops them
            // when the target quits.
            if (e.getSlot() == 0) {
    			// chatTargets maps manager to target and chatManagers maps target back to manager. onChat
    			// relies on both directions.
    			chatTargets.put(p, target);
    			chatManagers.put(target, p);
            	p.closeInventory();
                p.sendMessage("§7[§cManage§7] §c§l" + target.getName() + " §7has been kicked!");
                target.kickPlayer("§cYou were kicked by " + p.getName());
            }
		  	// The ban is saved at once, so PlayerLoginListener refuses the name at the next login
		  	// even if onDisable never runs.
		  	if (e.getSlot() == 6) {
	    		target.kickPlayer("§c§lYou were banned by "+ p.getName());
	            p.sendMessage("§7[§cManage§7]" + " §c" + target.getName() + " §7has been banned!");
	            p.closeInventory();
	            Main.bannedPlayers.add(target.getName());
	        Main.bannedPlayers.save();
	     }
		  	if (e.getSlot() == 2) {
		  		// Health goes to the maximum, and food level and saturation both go to 20.
		  		target.setHealth(target.getMaxHealth());
				p.sendMessage("§7[§cManage§7]" + " §a" + target.getName() + " §7has been healed!");
				target.setFoodLevel(20);
				target.setSaturation(20);
				target.sendMessage("§6You were healed!");
				p.closeInventory();
		  	}
		  	if (e.getSlot() == 8) {
		  		// frozen is a plain list, so this check is what stops a player being added twice.
		  		if (!frozen.contains(target)) {
		  			frozen.add(target);
		  			p.closeInventory();
		  			target.sendMessage("§c§lYou have been frozen! Do not leave or you will be banned.");
				    p.sendMessage("§7[§cManage§7]" + " §c" + target.getName() + " §7has been frozen");
		  		}
		  		else {
				    p.sendMessage("§7[§cManage§7] This player is already frozen!");
		  		}
		  	}
		  	if (e.getSlot() == 22) {
		  		if (frozen.contains(target)) {
		  			frozen.remove(target);
		  			p.closeInventory();
		  			target.sendMessage("§a§lYou have been unfrozen!");
				    p.sendMessage("§7[§cManage§7]" + " §a" + target.getName() + " §7has been unfrozen");
		  		}
		  		else {
				    p.sendMessage("§7[§cManage§7] This player isn't frozen!");
		  		}
		  	}
		  	// Slot 18 only closes the menu, and clicks on unlisted slots stay cancelled and do
		  	// nothing.
		  	if (e.getSlot() == 18) {
		  		p.closeInventory();
		  	}
		  	if (e.getSlot() == 26) {
		  		// Moves the manager to the target's location, and the menu stays open.
		  		p.teleport(target.getLocation());
		  		p.sendMessage("§7[§cManage§7]" + " You teleported to " + target.getName());
			}
        }
	}
	
	public InventoryListener() {
	        // getPlugin returns the running Main instance, which onJoin uses to read the config.
	        this.plugin = Main.getPlugin(Main.class);
	    }
		public Main instance;
	    private final Main plugin;
	
	/**
	 * These maps are static, so all listener instances share them.
	 */
	public static HashMap<Player, Player> chatTargets = new HashMap<Player, Player>();
	public static HashMap<Player, Player> chatManagers = new HashMap<Player, Player>();
	/**
	 * onBannedJoin checks the joining Player against this list.
	 */
	public static ArrayList<OfflinePlayer> banned= new ArrayList<OfflinePlayer>();
	
    protected static BanListener bannedPlayers;
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// warning-msg counts as true when the key is missing, so the thunder sound and warning
		// play unless the config sets it to false.
		if (plugin.getConfig().getBoolean("warning-msg", true)) {
			p.playSound(p.getLocation(), Sound.ENTITY_LIGHTNING_THUNDER, 10, 10);
			p.sendMessage("§cThis server does not tolerate cheating!");
		}
		else {
			p.sendMessage("");
		}
	}
	
	@EventHandler
	  public void onMove(PlayerMoveEvent e){
	  Player p = e.getPlayer();
		if(frozen.contains(p)) {
			// Only X and Z are compared. A move from (10, 64, 10) to (10, 63, 10) passes, while
			// one to (10.5, 64, 10) is cancelled, so looking around and vertical movement still
			// work.
			if(e.getFrom().getX() != e.getTo().getX() || e.getFrom().getZ() != e.getTo().getZ()) {
				e.setCancelled(true);
			}
		}
	  }
	
	 /**
	  * Holds Player objects, and onPlayerLeave removes a frozen player's entry when that player
	  * quits.
	  */
	 public static ArrayList<Player> frozen = new ArrayList<>();
	 
	  @EventHandler
	  public void onBlockPlace(BlockPlaceEvent e) {
		  Player p = e.getPlayer();
	  	if(frozen.contains(p)) {
	  	    e.setCancelled(true);
	  	}
	  }
	  @EventHandler
	public void onPlayerLeave(PlayerQuitEvent e) {
    	Player p = e.getPlayer();
		// chatManagers.remove(p) returns the manager linked to p, or null if p is not a target.
		// That manager's entry is then removed from chatTargets, which ends the relay when the
		// target leaves.
		chatTargets.remove(chatManagers.remove(p));
		if (frozen.contains(p)) {
	    	// The name is added and saved immediately, before the player is removed from frozen.
	    	Bukkit.getServer().broadcastMessage(p.getName() + " has been banned for leaving whilst frozen!");
	    	Main.bannedPlayers.add(p.getName());
	    	Main.bannedPlayers.save();
	    	frozen.remove(p);
		}
	}
	@EventHandler
	public void onBannedJoin(PlayerJoinEvent e) {
	    Player p = e.getPlayer();
	    if(banned.contains(p)) {
	    	p.kickPlayer("§cYou were banned!");
	    }
	}
	
    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        Entity entity = e.getEntity();
        if (entity instanceof Player) {
            Player p = (Player)entity;
            // Damage to a frozen player is cancelled whatever its cause.
            if (frozen.contains(p)) {
                e.setCancelled(true);
            }
        }
    }
    
    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
        Entity p = e.getDamager();
        // Cancels only when the damager is a frozen player and the damaged entity is a player.
        if (frozen.contains(p)) {
            if (e.getDamager() instanceof Player) {
                if (e.getEntity() instanceof Player) {
                	if(e.getEntity() instanceof Entity) {
                		e.setCancelled(true);
                	}
                }
            }
        }
    }
    
    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        if (frozen.contains(p)) {
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
    	Player p = e.getPlayer();
    	if (frozen.contains(p)) {
    		e.setCancelled(true);
    	}
    }
    
    /**
     * Holds, for each target, the last line a manager relayed as that target, which onChat
     * compares against.
     */
    public static HashMap<Player, String> message = new HashMap<Player, String>();
	@EventHandler()
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// A manager's chat is cancelled and replayed as the target's chat. The text goes into
		// message before the replay, so the chatManagers check below lets that one line through.
		if (chatTargets.containsKey(p)) {
			Player target = chatTargets.get(p);
			e.setCancelled(true);
			message.put(target, e.getMessage());
			target.chat(e.getMessage());
		}
		// A linked target's chat is cancelled unless it matches, ignoring case, the line stored
		// for it, and it is always cancelled if nothing was stored.
		if (chatManagers.containsKey(p)) {
			if (message.containsKey(p)) {
				if (e.getMessage().equalsIgnoreCase(message.get(p))) {
					return;
				}
				else {
					e.setCancelled(true);
				}
			}
			else {
				e.setCancelled(true);
			}
		}
	}
    
	
	
}
