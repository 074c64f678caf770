// Paper API stand-in for this project.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.block.data.BlockData;

/**
 * Nothing here falls or lands; it only stores fields.
 */
public class FallingBlock extends Entity {

    private BlockData blockData;
    private boolean dropItem = true;

    public FallingBlock(Location location) { super(location); }

    public BlockData getBlockData() { return blockData; }

    public void setBlockData(BlockData blockData) { this.blockData = blockData; }

    public boolean getDropItem() { return dropItem; }

    public void setDropItem(boolean dropItem) { this.dropItem = dropItem; }
}
