/*
 * Answers /distance with the straight-line distance between two positions typed as six words, each
 * triple read by EntitifyCommand.parsePosition for the sender.
 */
package org.brinevia.basicallyUtilCommandsPaper.commands;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class DistanceCommand implements CommandExecutor {

    @Override
    public boolean onCommand(
            @NotNull CommandSender sender,
            @NotNull Command command,
            @NotNull String label,
            @NotNull String[] args
    ) {

        if (!sender.hasPermission("basically.distance")) {
            sender.sendMessage("No permission.");
            return true;
        }

        // Words after the sixth are ignored; fewer than six only print the usage.
        if (args.length < 6) {
            sender.sendMessage("Usage: /distance <x1 y1 z1> <x2 y2 z2>");
            return true;
        }

        try {

            Location from = EntitifyCommand.parsePosition(sender, args[0], args[1], args[2]);
            Location to = EntitifyCommand.parsePosition(sender, args[3], args[4], args[5]);

            // For example, ~ ~ ~ ~3 ~4 ~ gives sqrt(3² + 4² + 0²) = 5.0.
            sender.sendMessage("Distance: " + from.distance(to));

        } catch (Exception e) {
            // Any exception from either position, not only a bad number, ends in this one reply.
            sender.sendMessage("Invalid arguments.");
        }

        return true;
    }
}
