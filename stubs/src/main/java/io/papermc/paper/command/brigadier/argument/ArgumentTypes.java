// Paper API stand-in for this project.
package io.papermc.paper.command.brigadier.argument;

import com.mojang.brigadier.arguments.ArgumentType;
import io.papermc.paper.command.brigadier.argument.resolvers.selector.EntitySelectorArgumentResolver;
import org.bukkit.Bukkit;

public final class ArgumentTypes {

    /** Resolved through Bukkit.selectEntities when the command runs. */
    public static ArgumentType<EntitySelectorArgumentResolver> entities() {
        return words -> {
            String selector = words.next();
            return source -> Bukkit.selectEntities(source.getSender(), selector);
        };
    }
}
