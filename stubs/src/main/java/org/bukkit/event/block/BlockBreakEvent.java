// Stand-in for Bukkit's API.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Bukkit's extends BlockEvent and carries the block.
 */
public class BlockBreakEvent extends PlayerEvent {
	public BlockBreakEvent(Player who) { super(who); }
}
