/*
 * Answers /manage <player> when a player holding manage.* names exactly one online player. It
 * builds a three-row menu titled with the target's name, records the sender-to-target pair in
 * managed, and opens the menu for the sender. Each refusal sends one message and stops.
 */
package com.dalvetix.commands;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ManageCommand implements CommandExecutor {

	/**
	 * Keyed by the managing player, so a second /manage from the same sender replaces its earlier
	 * target.
	 */
	public static HashMap<Player, Player> managed = new HashMap<Player, Player>();

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player target = args.length == 1 ? Bukkit.getPlayerExact(args[0]) : null;
		if (!(sender instanceof Player)) {
			sender.sendMessage("§7[§cManage§7] Only players can use this command!");
		} else if (!sender.hasPermission("manage.*")) {
			sender.sendMessage("§cYou don't have permission!");
		} else if (args.length != 1) {
			sender.sendMessage("§7[§cManage§7] Invalid args! Just type /manage <player>");
		} else if (target == null) {
			sender.sendMessage("§7[§cManage§7] Player isn't online!");
		} else {
			// 27 slots are three rows of nine: 0, 2, 6 and 8 sit in the top row, and 18, 22 and 26
			// are the bottom row's left, middle and right.
			Inventory menu = Bukkit.createInventory(null, 27, "§8§l" + target.getName());
			menu.setItem(0, item(Material.FEATHER, "§cKick"));
			menu.setItem(2, item(Material.GOLDEN_APPLE, "§aHeal"));
			menu.setItem(6, item(Material.IRON_AXE, "§4Ban"));
			menu.setItem(8, item(Material.ICE, "§bFreeze"));
			menu.setItem(18, item(Material.BARRIER, "§7Close"));
			menu.setItem(22, item(Material.LAVA_BUCKET, "§6Unfreeze"));
			menu.setItem(26, item(Material.ENDER_PEARL, "§dTeleport to " + target.getName()));
			managed.put((Player) sender, target);
			((Player) sender).openInventory(menu);
		}
		// True on every path, so Bukkit never adds the command's usage text.
		return true;
	}

	private static ItemStack item(Material type, String name) {
		ItemStack item = new ItemStack(type);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
}
