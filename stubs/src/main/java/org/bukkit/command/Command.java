// Paper API stand-in for this project.
package org.bukkit.command;

public abstract class Command {}
