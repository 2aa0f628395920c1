// Stand-in for Bukkit's Bukkit: hands on to the Server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	public static Server getPluginManager() { return server; }
	public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
	/**
	 * Ignores owner; Bukkit makes it the inventory's holder.
	 */
	public static Inventory createInventory(Player owner, int size, String title) { return new Inventory(size, title); }
}
