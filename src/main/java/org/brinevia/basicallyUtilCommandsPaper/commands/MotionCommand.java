/*
 * Builds the Brigadier tree for /motion, which sets the velocity of each entity a selector picks
 * to one vector made of three float arguments. While parsing, the selector word is only stored;
 * setMotion resolves it to entities when the command runs. The executor answers the sender and
 * returns how many entities it changed, or 0 when none matched.
 */
package org.brinevia.basicallyUtilCommandsPaper.commands;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.command.brigadier.argument.ArgumentTypes;
import io.papermc.paper.command.brigadier.argument.resolvers.selector.EntitySelectorArgumentResolver;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

@SuppressWarnings("UnstableApiUsage")
public class MotionCommand {

    /**
     * Syntax is /motion <targets> <x> <y> <z>.
     */
    public static LiteralCommandNode<CommandSourceStack> build() {
        // The requirement guards the whole tree: a sender without basically.motion cannot reach
        // the selector or number arguments at all.
        return Commands.literal("motion")
                .requires(src -> src.getSender().hasPermission("basically.motion"))
                .then(Commands.argument("targets", ArgumentTypes.entities())
                        .then(Commands.argument("x", FloatArgumentType.floatArg())
                                .then(Commands.argument("y", FloatArgumentType.floatArg())
                                        .then(Commands.argument("z", FloatArgumentType.floatArg())
                                                .executes(MotionCommand::setMotion)))))
                .build();
    }

    private static int setMotion(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {

        List<Entity> targets = ctx.getArgument("targets", EntitySelectorArgumentResolver.class)
                .resolve(ctx.getSource());
        CommandSender sender = ctx.getSource().getSender();

        if (targets.isEmpty()) {
            sender.sendMessage("No entity found.");
            return 0;
        }

        // Each float widens to a double; 0 1.5 0 gives the vector (0.0, 1.5, 0.0).
        Vector motion = new Vector(FloatArgumentType.getFloat(ctx, "x"),
                FloatArgumentType.getFloat(ctx, "y"), FloatArgumentType.getFloat(ctx, "z"));

        // setVelocity replaces each entity's motion rather than adding to it.
        for (Entity entity : targets) entity.setVelocity(motion);

        sender.sendMessage("Set motion of " + targets.size() + " entities.");
        return targets.size();
    }
}
