// Stand-in for Bukkit's Player, printing what reaches them.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;

/**
 * A class here; Bukkit's Player is an interface.
 */
public class Player implements Entity, OfflinePlayer, CommandSender {
	private final Server server;
	private final String name;
	private final boolean op;
	private double health = 20;
	private Location location = new Location(0, 64, 0);
	public Inventory open;

	public Player(Server server, String name, boolean op) {
		this.server = server;
		this.name = name;
		this.op = op;
		closeInventory();
	}

	public String getName() { return name; }
	/**
	 * Every permission follows the op flag alone; Bukkit checks each node and its default.
	 */
	public boolean hasPermission(String permission) { return op; }
	public void sendMessage(String message) { server.out.println("[" + name + "] " + message); }
	public void kickPlayer(String message) { server.quit(this, message); }

	public void chat(String message) {
		if (server.fire(new AsyncPlayerChatEvent(this, message))) {
			server.broadcastMessage("<" + name + "> " + message);
		}
	}

	public void openInventory(Inventory inventory) { show("sees " + (open = inventory).getName()); }

	/** Back to their own. */
	public void closeInventory() { open = new Inventory(36, "container.inventory"); }

	public double getHealth() { return health; }
	public double getMaxHealth() { return 20; }
	public void setHealth(double health) { show("health " + (this.health = health)); }
	public void setFoodLevel(int food) { show("food " + food); }
	public void setSaturation(float saturation) { show("saturation " + saturation); }
	public Location getLocation() { return location; }

	/**
	 * Always reports success and fires no teleport event, unlike Bukkit.
	 */
	public boolean teleport(Location location) {
		show("at " + (this.location = location));
		return true;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) { show("hears " + sound); }
	private void show(String state) { server.out.println(name + " " + state); }
}
