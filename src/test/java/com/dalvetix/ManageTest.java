/*
 * Tests the plugin by feeding the Server console lines such as 'Mod click 8'. run splits its
 * argument on commas, starts a server in the temporary folder on first use, and asserts that its
 * own output contains each fragment. put and read work under dir/plugins. api writes a fake files
 * API there and points updater.host at it. Setting server to null makes the next run enable the
 * plugin again over the same files.
 */
package com.dalvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import com.dalvetix.main.Main;

class ManageTest {
	/**
	 * Mod, an op, opens the menu on Bob; tests append more lines after its trailing separator.
	 */
	static final String MENU = "join Mod op, join Bob, Mod /manage Bob, ";

	@TempDir
	File dir;
	Server server;
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	static {
		// Set before any server starts, so update checks at start go to a local port, not the
		// public host.
		System.setProperty("updater.host", "http://localhost:1");
	}

	/** Runs console lines in a server started at the first call, checks what they print. */
	String run(String lines, String... printed) throws Exception {
		if (server == null) {
			server = new Server(dir, new PrintStream(out, true, "UTF-8"));
		}
		out.reset();
		for (String line : lines.split(", ")) {
			server.line(line);
		}
		String output = out.toString("UTF-8");
		for (String part : printed) {
			assertTrue(output.contains(part), part);
		}
		return output;
	}

	File put(String path, String text) throws IOException {
		new File(dir, "plugins/" + path).getParentFile().mkdirs();
		return Files.write(new File(dir, "plugins/" + path).toPath(), text.getBytes("UTF-8")).toFile();
	}

	String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(dir, "plugins/" + path).toPath()), "UTF-8");
	}

	/** A files API answer, oldest first, for a server started anew. */
	void api(String... titles) throws IOException {
		String files = "";
		for (String title : titles) {
			files += ",{\"name\":\"" + title + "\",\"downloadUrl\":\"" + put("api/" + title, title).toURI() + "\"}";
		}
		// substring(1) drops the leading comma, so at least one title is needed; each downloadUrl
		// is a file whose text is its own title.
		put("api/servermods/files", "[" + files.substring(1) + "]");
		System.setProperty("updater.host", new File(dir, "plugins/api").toURI().toString());
		server = null;
	}

	@Test
	void configJoinWarningAndBanListFile() throws Exception {
		run("join Bob", "[Bob] §cThis server does not tolerate cheating!");
		assertEquals("warning-msg: true\n", read("Manage/config.yml"));
		assertEquals("", read("Manage/banned.txt"));
		Main.bannedPlayers.add("Eve");
		server.plugin.onDisable();
		assertEquals("Eve\n", read("Manage/banned.txt"));
		put("Manage/config.yml", "warning-msg: false\n");
		server = null;
		assertFalse(run("join Bob").contains("cheating"));
		assertEquals("warning-msg: false\n", read("Manage/config.yml"));
	}

	@Test
	void munbanLiftsALoginBan() throws Exception {
		put("Manage/banned.txt", "Eve\n");
		run("join Eve, join Bob, Bob /munban Eve, join Mod op, Mod /munban, Mod /munban eve", "Eve refused: §cYou were banned!",
				"[Bob] §cYou don't have permission!", "You need to enter a valid player", "Player isn't banned or found");
		run("Mod /munban Eve, join Eve", "§aEve §7has been unbanned.", "Eve joined");
		assertEquals("", read("Manage/banned.txt"));
	}

	@Test
	void menuHealsAndTeleports() throws Exception {
		// Bob starts at 0 64 0, so after moving 3 he is at 3.0 64.0 0.0, where slot 26 sends Mod;
		// slot 2 sets Bob's health, food and saturation to 20.
		run("join Mod op, join Bob, Bob /manage Mod, Bob move 3 0 0, Bob hurt 5, Mod /manage Bob, Mod click 2, Mod /manage Bob, "
				+ "Mod click 26", "[Bob] §cYou don't have permission!", "Mod sees §8§lBob", "Bob health 20.0", "Bob food 20",
				"Bob saturation 20.0", "Mod at 3.0 64.0 0.0");
	}

	@Test
	void banAndLeavingWhileFrozenBan() throws Exception {
		run("join Al, " + MENU + "Mod click 6, Mod /manage Al, Mod click 8, Al quit, join Bob, join Al",
				"Bob kicked: §c§lYou were banned by Mod", "[all] Al has been banned for leaving whilst frozen!", "Bob refused",
				"Al refused");
		// Ban order: Bob from slot 6, then Al for quitting while frozen by slot 8.
		assertEquals("Bob\nAl\n", read("Manage/banned.txt"));
	}

	@Test
	void freezeThenUnfreeze() throws Exception {
		String frozen = run(MENU + "Mod click 8, Bob move 1 0 0, Bob move 0 1 0, Bob place, Bob break, Bob interact, Bob hurt 5, "
				+ "Bob hit Mod 5", "Bob at 0.0 65.0 0.0");
		// Eight pieces mean seven cancels: the menu click plus Bob's sideways move, place, break,
		// interact, hurt and hit; rising one block goes through.
		assertEquals(8, frozen.split("cancelled").length);
		String unfrozen = run("Mod /manage Bob, Mod click 22, Bob move 1 0 0, Bob place, Bob hurt 5", "Bob at 1.0 65.0 0.0",
				"Bob health 15.0");
		// Only the click on slot 22 is cancelled now, and Bob drops from 20 to 15 health.
		assertEquals(2, unfrozen.split("cancelled").length);
	}

	@Test
	void kickEndsChatRelay() throws Exception {
		assertFalse(run(MENU + "Mod click 0, Mod chat hi", "Bob kicked: §cYou were kicked by Mod",
				"[all] <Mod> hi").contains("<Bob>"));
	}

	@Test
	void updateNoticeAndMupdate() throws Exception {
		api("Manage v0.9", "Manage v1.0");
		run("join Mod op", "ManageGUI is up to date!");
		api("Manage v1.0", "Manage v1.1");
		run("join Mod op", "There is a update avalible");
		// Bob, not an op, is sent no gray-prefixed message.
		assertFalse(run("join Bob, Mod /mupdate").contains("[Bob] §7"));
		// The download runs on the updater's thread, so this polls up to 50 times 100 ms; the copy
		// keeps the name of the folder the plugin was loaded from.
		for (int i = 0; i < 50 && new File(dir, "plugins/update/classes").length() == 0; i++) {
			Thread.sleep(100);
		}
		assertEquals("Manage v1.1", read("update/classes"));
	}
}
