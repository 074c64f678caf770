// Paper API stand-in for this project.
package org.bukkit.plugin.java;

import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;
import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

/**
 * getCommand skips Paper's check that this plugin owns it.
 */
public abstract class JavaPlugin {

    private final LifecycleEventManager lifecycleManager = new LifecycleEventManager();

    public PluginCommand getCommand(String name) { return Bukkit.getServer().getPluginCommand(name); }

    public LifecycleEventManager getLifecycleManager() { return lifecycleManager; }

    public void onEnable() {}

    public void onDisable() {}
}
