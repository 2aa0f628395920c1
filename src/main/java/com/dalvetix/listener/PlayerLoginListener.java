/*
 * Refuses a login when the player's name is on Main's ban list, giving the KICK_BANNED result and
 * a ban message. Names match exactly, so case matters.
 */
package com.dalvetix.listener;

import com.dalvetix.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLoginListener implements Listener {

	 private Main plugin;

	 public PlayerLoginListener(Main plugin)
	 {
	   this.plugin = plugin;
	 }

	 @EventHandler
	 public void onPlayerLogin(PlayerLoginEvent e) {
		String p = e.getPlayer().getName();
		if(Main.bannedPlayers.contains(p)) {
			e.setKickMessage("§cYou were banned!");
      	e.setResult(PlayerLoginEvent.Result.KICK_BANNED);
		}
  	}
	 
}
