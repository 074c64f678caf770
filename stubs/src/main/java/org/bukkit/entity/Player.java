// Paper API stand-in for this project.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

import java.util.ArrayList;
import java.util.List;

/** Joins the server when made; an op has every permission, anyone else none. */
public class Player extends Entity implements CommandSender {

    /**
     * hasPermission ignores the permission name and answers with op alone, unlike Paper's
     * permission checks.
     */
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private boolean op;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
        Bukkit.getServer().getOnlinePlayers().add(this);
    }

    @Override
    public String getName() { return name; }

    @Override
    public String getScoreboardEntryName() { return name; }

    public void setOp(boolean op) { this.op = op; }

    @Override
    public void sendMessage(String message) { messages.add(message); }

    @Override
    public boolean hasPermission(String name) { return op; }

    @Override
    public Server getServer() { return Bukkit.getServer(); }
}
