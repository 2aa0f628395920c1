/*
 * Checks once per instance for a newer release, on a thread the constructor starts. The thread
 * fetches the project's file list as JSON, treats the last entry as the newest, and compares its
 * name with the running version. Only that thread writes result, and getResult joins it before
 * reading, so callers see the final value.
 */
package com.dalvetix.updater;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Asks the ServerMods files API, at the property updater.host, for a newer file on a thread of its
 * own; DEFAULT downloads it into the update folder for the next start.
 */
public class Updater {

	public enum UpdateType {
		DEFAULT, NO_DOWNLOAD
	}

	public enum UpdateResult {
		SUCCESS, NO_UPDATE, UPDATE_AVAILABLE, FAIL
	}

	private final Thread thread;
	/**
	 * Kept as FAIL when anything throws, for example an empty file list, where get(-1) fails.
	 */
	private UpdateResult result = UpdateResult.FAIL;

	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		thread = new Thread(() -> {
			String message;
			try (InputStream in = new URL(System.getProperty("updater.host", "https://servermods.forgesvc.net")
					+ "/servermods/files?projectIds=" + id).openStream()) {
				JSONArray files = (JSONArray) JSONValue.parseWithException(new InputStreamReader(in, "UTF-8"));
				JSONObject newest = (JSONObject) files.get(files.size() - 1);
				message = (String) newest.get("name");
				// With version 1.0, 'Manage v1.0' means no update; any other name, even 'Manage
				// v0.9', counts as newer.
				if (message.endsWith(" v" + plugin.getDescription().getVersion())) {
					result = UpdateResult.NO_UPDATE;
				} else if (type == UpdateType.NO_DOWNLOAD) {
					result = UpdateResult.UPDATE_AVAILABLE;
				} else {
					File folder = plugin.getServer().getUpdateFolderFile();
					folder.mkdirs();
					try (InputStream download = new URL((String) newest.get("downloadUrl")).openStream()) {
						// Named after the plugin's own file, and it overwrites an earlier
						// download.
						Files.copy(download, new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
					}
					result = UpdateResult.SUCCESS;
				}
			} catch (Exception e) {
				message = e.toString();
			}
			if (announce) {
				plugin.getLogger().info("Update check: " + result + ", " + message);
			}
		});
		thread.start();
	}

	/** Waits for the check to end. */
	public UpdateResult getResult() {
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return result;
	}
}
