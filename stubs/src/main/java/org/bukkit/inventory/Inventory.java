// Stand-in for Bukkit's API.
package org.bukkit.inventory;

public class Inventory {
	private final String name;

	public Inventory(int size, String name) { this.name = name; }

	public String getName() { return name; }
	/**
	 * Discards the item; Bukkit stores it.
	 */
	public void setItem(int index, ItemStack item) {}
}
