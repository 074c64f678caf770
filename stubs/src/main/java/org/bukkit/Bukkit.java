// Paper API stand-in for this project.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.scoreboard.ScoreboardManager;

import java.util.List;

public final class Bukkit {

    private static Server server;

    public static Server getServer() { return server; }

    /**
     * Replaces any earlier server; Bukkit's setServer refuses a second one.
     */
    public static void setServer(Server server) { Bukkit.server = server; }

    public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }

    public static List<Entity> selectEntities(CommandSender sender, String selector) {
        return server.selectEntities(sender, selector);
    }
}
