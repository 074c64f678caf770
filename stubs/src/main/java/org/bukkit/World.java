// Paper API stand-in for this project.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.BlockDisplay;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A flat world: stone below y 64, air from 64 up, until a block is changed. */
public class World {

    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z),
                key -> new Block(new Location(this, x, y, z), y < 64 ? Material.STONE : Material.AIR));
    }

    /**
     * The live list, unlike Bukkit, which returns a new list.
     */
    public List<Entity> getEntities() { return entities; }

    public Entity spawnEntity(Location location, EntityType type) {
        return switch (type) {
            case FALLING_BLOCK -> new FallingBlock(location);
            case BLOCK_DISPLAY -> new BlockDisplay(location);
        };
    }
}
