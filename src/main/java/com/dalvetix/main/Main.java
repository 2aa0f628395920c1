/*
 * Plugin entry point. onEnable registers the listeners and the manage command, writes a default
 * config if none exists, and loads banned.txt into the static bannedPlayers that the other classes
 * use. onCommand serves mupdate and munban to senders holding manage.*, and onDisable saves the
 * ban list. An update check created with the plugin object feeds the message shown to permitted
 * players when they join.
 */
package com.dalvetix.main;

import com.dalvetix.commands.ManageCommand;
import com.dalvetix.listener.BanListener;
import com.dalvetix.listener.InventoryListener;
import com.dalvetix.listener.PlayerLoginListener;
import com.dalvetix.updater.Updater;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
    public static BanListener bannedPlayers;
    /**
     * Created when the plugin object is built, before onEnable runs. NO_DOWNLOAD only checks, and
     * onPlayerJoinEvent reads the result.
     */
    Updater updater = new Updater(this, 258671, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, true);
	
	public void onEnable() {
        Bukkit.getPluginManager().registerEvents(new InventoryListener(), this);
		getServer().getPluginManager().registerEvents(new PlayerLoginListener(this), this);
		getServer().getPluginManager().registerEvents(this, this);
		getCommand("manage").setExecutor(new ManageCommand());
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "ManageGUI" 
        		+ ChatColor.GRAY + "]" + " ManageGUI enabled!");
		// The default warning-msg is written only when config.yml is missing, so an existing file
		// keeps its values.
		File file = new File(this.getDataFolder() + File.separator+ "config.yml");
		if(!file.exists()) {
            this.getConfig().addDefault("warning-msg", true);
            this.getConfig().options().copyDefaults(true);
            this.saveConfig();
		  }
        // The data folder is created first so that BanListener can create banned.txt inside it.
        final String pluginFolder = this.getDataFolder().getAbsolutePath();
        (new File(pluginFolder)).mkdirs();
		  // bannedPlayers is assigned only here, and the listeners and munban read it afterwards.
		  bannedPlayers = new BanListener(new File(pluginFolder + File.separator + "banned.txt"));
		  bannedPlayers.load();
	}
	
	/**
	 * Both commands share this method and are told apart by name. Extra arguments to munban,
	 * beyond one, get no reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("mupdate")) {
            if (sender.hasPermission("manage.*")) {
                if (args.length == 0) {
                	// With no arguments, a new Updater of DEFAULT type is started, and any
                	// arguments get the usage message instead.
                	new Updater(this, 258671, this.getFile(), Updater.UpdateType.DEFAULT, true);
                } else {
                    sender.sendMessage("§7[§cManage§7] Invalid args! Just type /mupdate"); 
                }  
            }
            else {
            	sender.sendMessage("§cYou don't have permission!");
            }
		}
		
		if (cmd.getName().equalsIgnoreCase("munban")) {
            if (sender.hasPermission("manage.*")) {
                if (args.length == 0) {
                	sender.sendMessage("§7[§cManage§7] You need to enter a valid player!(Case Sensitive)");
                } else if (args.length == 1) {
                	  // The name must match the stored entry exactly, so "/munban steve" does not
                	  // unban "Steve". A successful removal is saved at once.
                	  if(bannedPlayers.contains(args[0])) {
                		bannedPlayers.remove(args[0]);
                		 bannedPlayers.save();
                		 sender.sendMessage("§7[§cManage§7]" + " §a" + args[0] + " §7has been unbanned.");
                	  }
                	  else {
                		  sender.sendMessage("§7[§cManage§7] Player isn't banned or found! (Case Sensitive)");
                	  }
                }  
            }
            else {
            	sender.sendMessage("§cYou don't have permission!");
            }
		}
		// Returning true for every command means the server never prints the command's usage text.
		return true;
	}
	
	

    @EventHandler
    public void onPlayerJoinEvent(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        if(p.hasPermission("manage.*")) {
           // Shows the result of the check started when the plugin object was built. Any result
           // other than UPDATE_AVAILABLE is reported as up to date.
           if(updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
        	   p.sendMessage(ChatColor.GRAY + "There is a update avalible, type /mupdate to update your version");
           }
           else {
        	   p.sendMessage(ChatColor.GRAY + "ManageGUI is up to date!");
           }
        }
    }
   
    public void onDisable() {
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "ManageGUI" 
        		+ ChatColor.GRAY + "]" + " ManageGUI disabled!");
       // Writes the in-memory ban list back to banned.txt when the plugin stops.
       bannedPlayers.save();
    }

}
