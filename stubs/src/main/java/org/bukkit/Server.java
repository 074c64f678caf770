// Paper API stand-in for this project; it also loads the plug-in, runs typed lines and is the start.
package org.bukkit;

import com.mojang.brigadier.CommandDispatcher;
import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

public class Server {

    private final List<World> worlds = List.of(new World());
    private final List<Player> players = new ArrayList<>();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Server() { Bukkit.setServer(this); }

    public List<World> getWorlds() { return worlds; }

    public List<Player> getOnlinePlayers() { return players; }

    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }

    public ConsoleCommandSender getConsoleSender() { return console; }

    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    /** @s @p @r @a @e or a player's name; @p is nearest the sender, or the origin. */
    public List<Entity> selectEntities(CommandSender sender, String selector) {
        Location origin = sender instanceof Entity self ? self.getLocation() : new Location(worlds.getFirst(), 0, 0, 0);
        List<Entity> found = new ArrayList<>(selector.equals("@e") ? worlds.getFirst().getEntities() : players);
        switch (selector) {
            case "@a", "@e" -> { return found; }
            case "@s" -> found.retainAll(List.of(sender));
            case "@p" -> found.sort(Comparator.comparingDouble(entity -> entity.getLocation().distance(origin)));
            case "@r" -> Collections.shuffle(found);
            default -> {
                if (selector.startsWith("@")) throw new IllegalArgumentException("Unknown selector: " + selector);
                // Matches player names only; the game's entity argument also takes an entity UUID.
                found.removeIf(entity -> !entity.getName().equalsIgnoreCase(selector));
            }
        }
        return found.subList(0, Math.min(1, found.size()));
    }

    /** Makes plugin.yml's main class with its commands, enables it and fires COMMANDS. */
    @SuppressWarnings("unchecked")
    public void load() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name, new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.onEnable();
        plugin.getLifecycleManager().fire(LifecycleEvents.COMMANDS, new ReloadableRegistrarEvent<>(node -> {
            // Returns only the bare label; Paper also registers a plugin-namespaced label for each
            // command.
            dispatcher.getRoot().addChild(node);
            return Set.of(node.getLiteral());
        }));
    }

    /** Runs a line as sender, by plugin.yml executor or Brigadier; errors go to the sender. */
    public int dispatch(CommandSender sender, String line) {
        String input = line.startsWith("/") ? line.substring(1) : line;
        String[] words = input.split(" ");
        PluginCommand command = commands.get(words[0]);
        try {
            if (command != null) {
                return command.getExecutor().onCommand(sender, command, words[0],
                        Arrays.copyOfRange(words, 1, words.length)) ? 1 : 0;
            }
            // This source offers only getSender; Paper's CommandSourceStack also carries a
            // location and an executor.
            return dispatcher.execute(input, () -> sender);
        } catch (Exception e) {
            sender.sendMessage(e.getMessage());
            return 0;
        }
    }

    /** The start: an op player at 0.5 64 0.5 facing south runs each line of standard input. */
    public static void main(String[] args) throws ReflectiveOperationException {
        Server server = new Server();
        server.load();
        Player player = new Player("Steve", new Location(server.getWorlds().getFirst(), 0.5, 64, 0.5, 0, 0));
        player.setOp(true);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.dispatch(player, in.nextLine());
            player.messages.forEach(System.out::println);
            player.messages.clear();
        }
    }
}
