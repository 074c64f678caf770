// Paper API stand-in for this project.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.block.data.BlockData;

/**
 * Shown block starts null, unlike Paper.
 */
public class BlockDisplay extends Entity {

    private BlockData block;

    public BlockDisplay(Location location) { super(location); }

    public BlockData getBlock() { return block; }

    public void setBlock(BlockData block) { this.block = block; }
}
