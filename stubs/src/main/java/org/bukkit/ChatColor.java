// Stand-in for Bukkit's API.
package org.bukkit;

/**
 * Only two of Bukkit's colors.
 */
public enum ChatColor {
	GRAY('7'), RED('c');

	private final char code;

	ChatColor(char code) { this.code = code; }
	public String toString() { return "\u00a7" + code; }
}
