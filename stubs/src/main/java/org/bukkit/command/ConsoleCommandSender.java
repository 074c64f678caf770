// Paper API stand-in for this project.
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.Server;

/** Has every permission and prints what it is sent. */
public class ConsoleCommandSender implements CommandSender {

    @Override
    public void sendMessage(String message) { System.out.println(message); }

    @Override
    public boolean hasPermission(String name) { return true; }

    @Override
    public Server getServer() { return Bukkit.getServer(); }
}
