/*
 * Registers the plugin's commands on enable. The distance and entitify commands get classic Bukkit
 * executors looked up by name, while eval, rand and motion are added as Brigadier trees through
 * Paper's lifecycle manager.
 */
package org.brinevia.basicallyUtilCommandsPaper;

import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import org.bukkit.plugin.java.JavaPlugin;
import org.brinevia.basicallyUtilCommandsPaper.commands.DistanceCommand;
import org.brinevia.basicallyUtilCommandsPaper.commands.EntitifyCommand;
import org.brinevia.basicallyUtilCommandsPaper.commands.EvalCommand;
import org.brinevia.basicallyUtilCommandsPaper.commands.MotionCommand;
import org.brinevia.basicallyUtilCommandsPaper.commands.RandCommand;

@SuppressWarnings("UnstableApiUsage")
public final class BasicallyUtilCommandsPaper extends JavaPlugin {

    @Override
    public void onEnable() {
        getCommand("distance").setExecutor(new DistanceCommand());
        getCommand("entitify").setExecutor(new EntitifyCommand());

        // The lambda runs when Paper fires its commands lifecycle event, so the Brigadier trees go
        // through that event's registrar rather than being registered directly in onEnable.
        getLifecycleManager().registerEventHandler(
                LifecycleEvents.COMMANDS,
                event -> {
                    Commands registrar = event.registrar();
                    // EvalCommand.build returns an unbuilt literal builder, hence the extra build
                    // call before registering.
                    registrar.register(EvalCommand.build().build());
                    registrar.register(RandCommand.build());
                    registrar.register(MotionCommand.build());
                }
        );
    }

    @Override
    public void onDisable() {}
}
