// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	/**
	 * Skips Bukkit's checks for a required name, main and version.
	 */
	public PluginDescriptionFile(InputStream stream) { yaml = new Yaml().load(stream); }
	public String getName() { return (String) yaml.get("name"); }
	public String getVersion() { return (String) yaml.get("version"); }
	public String getMain() { return (String) yaml.get("main"); }
	public Map<?, ?> getCommands() { return (Map<?, ?>) yaml.get("commands"); }
}
