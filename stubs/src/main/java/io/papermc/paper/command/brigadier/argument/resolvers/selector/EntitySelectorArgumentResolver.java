// Paper API stand-in for this project.
package io.papermc.paper.command.brigadier.argument.resolvers.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import io.papermc.paper.command.brigadier.CommandSourceStack;
import org.bukkit.entity.Entity;

import java.util.List;

public interface EntitySelectorArgumentResolver {
    List<Entity> resolve(CommandSourceStack source) throws CommandSyntaxException;
}
