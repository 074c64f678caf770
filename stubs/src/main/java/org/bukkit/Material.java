// Paper API stand-in for this project.
package org.bukkit;

public enum Material {
    AIR,
    STONE;

    public boolean isAir() { return this == AIR; }
}
