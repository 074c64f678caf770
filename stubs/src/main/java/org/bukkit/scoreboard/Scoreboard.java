// Paper API stand-in for this project.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

/**
 * A reused name replaces; Paper throws instead.
 */
public class Scoreboard {

    private final Map<String, Objective> objectives = new HashMap<>();

    public Objective getObjective(String name) { return objectives.get(name); }

    public Objective registerNewObjective(String name, String criteria) {
        Objective objective = new Objective();
        objectives.put(name, objective);
        return objective;
    }
}
