/*
 * Registers /rand, which draws a uniform whole number from two inclusive integer bounds, replies
 * with it and returns it as the command's result.
 */
package org.brinevia.basicallyUtilCommandsPaper.commands;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.LiteralCommandNode;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.command.CommandSender;

@SuppressWarnings("UnstableApiUsage")
public class RandCommand {

    /**
     * Syntax is /rand <min> <max>; both bounds can be drawn.
     */
    public static LiteralCommandNode<CommandSourceStack> build() {
        return Commands.literal("rand")
                .requires(src -> src.getSender().hasPermission("basically.rand"))
                .then(Commands.argument("min", IntegerArgumentType.integer())
                        .then(Commands.argument("max", IntegerArgumentType.integer())
                                .executes(RandCommand::draw)))
                .build();
    }

    private static int draw(CommandContext<CommandSourceStack> ctx) {

        int min = IntegerArgumentType.getInteger(ctx, "min");
        int max = IntegerArgumentType.getInteger(ctx, "max");
        CommandSender sender = ctx.getSource().getSender();

        // Equal bounds pass and always give that bound; only max below min is refused, with result
        // 0, which a successful draw can also return.
        if (max < min) {
            sender.sendMessage("Error: max is below min.");
            return 0;
        }

        // A long bound lets max be Integer.MAX_VALUE.
        int result = (int) ThreadLocalRandom.current().nextLong(min, max + 1L);

        sender.sendMessage("Result: " + result);
        return result;
    }
}
