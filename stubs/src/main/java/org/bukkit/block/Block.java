// Paper API stand-in for this project.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

/**
 * Block data here carries only the material, unlike Paper's state.
 */
public class Block {

    private final Location location;
    private Material type;

    public Block(Location location, Material type) {
        this.location = location;
        this.type = type;
    }

    public Location getLocation() { return location.clone(); }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public BlockData getBlockData() {
        Material material = type;
        return () -> material;
    }
}
