// Paper API stand-in for this project.
package org.bukkit;

public enum Material {
    AIR,
    STONE
}
