/*
 * Holds a level's objectives in the order they were added and looks them up by type; when several
 * share a type, the first one added wins.
 */
package com.dalvatix.farm_adventure_match_2.logic.game.layout.objectives;

import java.util.ArrayList;

public class ObjectiveList {
    private ArrayList<Objective> objectives;

    public ObjectiveList() {
        this.objectives = new ArrayList<>();
    }

    public ArrayList<Objective> getObjectives() {
        return this.objectives;
    }

    public void addObjective(int type, int count) {
        this.objectives.add(new Objective(type, count));
    }

    public void addObjective(Objective objective) {
        this.objectives.add(objective);
    }

    public boolean hasType(int type) {
        return this.findByType(type) != null;
    }

    /**
     * Returns null when no objective has the type, so callers need hasType or a null check first.
     */
    public Objective findByType(int type) {
        for (var i = 0; i < this.objectives.size(); i++) {
            if (this.objectives.get(i).getType() == type) {
                return this.objectives.get(i);
            }
        }

        return null;
    }

    /**
     * A type that is not present reads as 0.
     */
    public int getCount(int type) {
        if (this.hasType(type)) {
            return this.findByType(type).getCount();
        }

        return 0;
    }

    /**
     * Returns the first type 2 objective, or null if there is none.
     */
    public Objective findSpecial() {
        for (var i = 0; i < this.objectives.size(); i++) {
            if (this.objectives.get(i).isSpecialType()) {
                return this.objectives.get(i);
            }
        }

        return null;
    }
}
