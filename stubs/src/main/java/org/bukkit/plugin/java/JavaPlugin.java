// Stand-in for Bukkit's API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements CommandExecutor {
	private final Server server = Bukkit.getServer();
	private final File dataFolder = new File(server.folder, "plugins/" + server.description.getName());
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) { return clazz.cast(Bukkit.getServer().plugin); }
	public final Server getServer() { return server; }
	public final PluginDescriptionFile getDescription() { return server.description; }
	protected final File getFile() { return server.file; }
	public final File getDataFolder() { return dataFolder; }
	public final Logger getLogger() { return Logger.getLogger(getDescription().getName()); }

	public FileConfiguration getConfig() {
		// Loads only config.yml on disk; Bukkit also takes defaults from the jar's config.yml.
		return config != null ? config : (config = new FileConfiguration(new File(dataFolder, "config.yml")));
	}

	public void saveConfig() { getConfig().save(); }

	public Command getCommand(String name) {
		// Matches plugin.yml keys exactly, with no aliases or lowercasing.
		return getDescription().getCommands().containsKey(name) ? commands.computeIfAbsent(name, n -> new Command(n, this)) : null;
	}

	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
