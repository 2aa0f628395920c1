// Stand-in for a Bukkit 1.12.2 server and its console.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface and not a CommandSender; this class also acts as the console
 * sender.
 */
public class Server implements CommandSender {
	public final File folder;
	public final PrintStream out;
	public final PluginDescriptionFile description;
	public final File file;
	public final JavaPlugin plugin;
	private final Map<String, Player> players = new HashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();

	public Server(File folder, PrintStream out) throws Exception {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		Class<?> main = Class.forName(description.getMain(), true, loader);
		file = new File(main.getProtectionDomain().getCodeSource().getLocation().toURI());
		plugin = (JavaPlugin) main.newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(System.getProperty("server.folder", ".")), System.out);
		Scanner in = new Scanner(System.in, "UTF-8");
		for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
			server.line(line);
		}
		server.plugin.onDisable();
	}

	public void line(String line) {
		String[] w = line.trim().split(" +");
		Player p = getPlayerExact(w[0]);
		try {
			if (w[0].startsWith("/")) {
				command(this, line.substring(line.indexOf('/') + 1));
			} else if (w[0].equals("join")) {
				p = new Player(this, w[1], line.endsWith(" op"));
				PlayerLoginEvent login = new PlayerLoginEvent(p);
				callEvent(login);
				if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
					out.println(w[1] + " refused: " + login.getKickMessage());
				} else {
					players.put(w[1].toLowerCase(), p);
					out.println(w[1] + " joined");
					callEvent(new PlayerJoinEvent(p));
				}
			} else if (w[1].startsWith("/")) {
				command(p, line.substring(line.indexOf('/') + 1));
			} else if (w[1].equals("chat")) {
				p.chat(line.substring(line.indexOf(" chat ") + 6));
			} else if (w[1].equals("click")) {
				fire(new InventoryClickEvent(p, Integer.parseInt(w[2])));
			} else if (w[1].equals("move")) {
				Location from = p.getLocation();
				Location to = new Location(from.getX() + d(w[2]), from.getY() + d(w[3]), from.getZ() + d(w[4]));
				p.teleport(fire(new PlayerMoveEvent(p, from, to)) ? to : from);
			} else if (w[1].equals("place")) {
				fire(new BlockPlaceEvent(p));
			} else if (w[1].equals("break")) {
				fire(new BlockBreakEvent(p));
			} else if (w[1].equals("interact")) {
				fire(new PlayerInteractEvent(p));
			} else if (w[1].equals("hurt") || w[1].equals("hit")) {
				Player hurt = w[1].equals("hit") ? getPlayerExact(w[2]) : p;
				EntityDamageEvent e = hurt == p ? new EntityDamageEvent(p, d(w[2])) : new EntityDamageByEntityEvent(p, hurt, d(w[3]));
				if (fire(e)) {
					hurt.setHealth(Math.max(0, hurt.getHealth() - e.getDamage()));
				}
			} else if (w[1].equals("quit")) {
				quit(p, null);
			} else {
				throw new IllegalArgumentException(w[1]);
			}
		} catch (RuntimeException e) {
			out.println("Cannot do " + line + ": " + e);
		}
	}

	private static double d(String number) { return Double.parseDouble(number); }

	private void command(CommandSender sender, String line) {
		String[] words = line.split(" +");
		plugin.getCommand(words[0].toLowerCase()).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void quit(Player p, String reason) {
		if (players.remove(p.getName().toLowerCase()) != null) {
			out.println(p.getName() + (reason != null ? " kicked: " + reason : " left"));
			callEvent(new PlayerQuitEvent(p));
		}
	}

	public boolean fire(Event event) {
		callEvent(event);
		if (event.isCancelled()) {
			out.println("cancelled");
		}
		return !event.isCancelled();
	}

	public Server getPluginManager() { return this; }

	/**
	 * Picks up only public methods and ignores the plugin; Bukkit also scans declared methods and
	 * records priorities.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] {method, listener});
			}
		}
	}

	/**
	 * Calls every handler whose parameter accepts the event, in registration order, with no
	 * ignoreCancelled; an exception a handler throws is printed rather than logged.
	 */
	public void callEvent(Event event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[0];
			try {
				if (method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(handler[1], event);
				}
			} catch (ReflectiveOperationException e) {
				out.println("Could not pass " + event + ": " + e.getCause());
			}
		}
	}

	public Server getConsoleSender() { return this; }
	public void sendMessage(String message) { out.println("[console] " + message); }
	public boolean hasPermission(String permission) { return true; }

	/**
	 * Prints once, tagged [all], instead of messaging each player.
	 */
	public int broadcastMessage(String message) {
		out.println("[all] " + message);
		return players.size();
	}

	public Player getPlayerExact(String name) { return players.get(name.toLowerCase()); }
	/**
	 * Fixed at plugins/update; Bukkit reads the folder name from bukkit.yml.
	 */
	public File getUpdateFolderFile() { return new File(folder, "plugins/update"); }
}
