// Paper API stand-in for this project.
package org.bukkit.entity;

public enum EntityType {
    FALLING_BLOCK,
    BLOCK_DISPLAY
}
