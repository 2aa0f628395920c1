// Stand-in for Bukkit's API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {}
	/**
	 * The held meta itself; Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta() { return meta; }

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}
}
