// Stand-in for Bukkit's API.
package org.bukkit;

public enum Material {
	FEATHER, GOLDEN_APPLE, IRON_AXE, ICE, BARRIER, LAVA_BUCKET, ENDER_PEARL
}
