// Stand-in for Bukkit's API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/**
 * No view, click type or item, unlike Bukkit's.
 */
public class InventoryClickEvent extends Event {
	private final Player who;
	private final int slot;

	public InventoryClickEvent(Player who, int slot) {
		this.who = who;
		this.slot = slot;
	}

	public Player getWhoClicked() { return who; }
	public Inventory getInventory() { return who.open; }
	public int getSlot() { return slot; }
}
