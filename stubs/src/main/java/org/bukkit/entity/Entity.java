// Paper API stand-in for this project.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import java.util.HashSet;
import java.util.Set;

/** An entity joins its location's world when it is made. */
public class Entity {

    /**
     * Fields are only stored; nothing ticks, unlike Paper's moving entities.
     */
    private final Location location;
    private final Set<String> scoreboardTags = new HashSet<>();
    private Vector velocity = new Vector(0, 0, 0);
    private boolean gravity = true;

    public Entity(Location location) {
        this.location = location;
        location.getWorld().getEntities().add(this);
    }

    public String getName() { return getClass().getSimpleName(); }

    public String getScoreboardEntryName() { return toString(); }

    public Location getLocation() { return location.clone(); }

    /**
     * Returns the stored vector itself, unlike Paper's copy.
     */
    public Vector getVelocity() { return velocity; }

    public void setVelocity(Vector velocity) { this.velocity = velocity; }

    public boolean hasGravity() { return gravity; }

    public void setGravity(boolean gravity) { this.gravity = gravity; }

    public Set<String> getScoreboardTags() { return scoreboardTags; }

    public boolean addScoreboardTag(String tag) { return scoreboardTags.add(tag); }
}
