/*
 * Counts progress toward board goals and collectible totals for a level, each kept as a Balance.
 * Goals are built for types 2 through 7, and updateGoal adds to any goal whose getCapacity matches
 * the tile type. The tracker counts as complete once no goal has a positive amount. Collectibles
 * are five counters set directly by index, and resetCounts zeroes both lists.
 */
package com.dalvatix.farm_adventure_match_2.logic.game.layout.goals;

import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.model.Balance;

import java.util.ArrayList;

public class GoalTracker {
    private ArrayList<Balance> goals;
    private ArrayList<Balance> collectibles;

    public GoalTracker() {
        this.goals = new ArrayList<>();
        this.collectibles = new ArrayList<>();

        // Goals for types 2 through 7.
        for (var i = 2; i <= 7; i++) {
            this.goals.add(new Balance(i, 0));
        }

        // One counter for each index 0..4; LevelState is touched before every bound check.
        for (var i = 0; ; i++) {
            LevelState.getInstance();
            if (i >= 5) {
                break;
            }
            this.collectibles.add(new Balance(i, 0));
        }
    }

    // --- Goals ---

    public void updateGoal(int tileType, int count) {
        for (var i = 0; i < this.goals.size(); i++) {
            // Every matching goal gets the count, not only the first one found.
            if (this.goals.get(i).getCapacity() == tileType) {
                this.goals.get(i).addAmount(count);
            }
        }
    }

    public boolean isComplete() {
        // True whenever every goal amount is zero or below, which includes the state right after
        // resetCounts.
        return this.countActiveGoals() == 0;
    }

    public int countActiveGoals() {
        var active = 0;

        for (var i = 0; i < this.goals.size(); i++) {
            if (this.goals.get(i).getAmount() > 0) {
                active++;
            }
        }

        return active;
    }

    /**
     * Returns the live list, so changes made by callers affect this tracker.
     */
    public final ArrayList<Balance> getGoals() {
        return this.goals;
    }

    // --- Collectibles ---

    public void setCollectible(int index, int value) {
        // The index must be 0 to 4, because ArrayList.get throws for any other index.
        this.collectibles.get(index).setAmount(value);
    }

    public int countActiveCollectibles() {
        var active = 0;

        for (var i = 0; i < this.collectibles.size(); i++) {
            if (this.collectibles.get(i).getAmount() > 0) {
                active++;
            }
        }

        return active;
    }

    public ArrayList<Balance> getCollectibles() {
        return this.collectibles;
    }

    // --- Reset ---

    public void resetCounts() {
        for (var i = 0; i < this.goals.size(); i++) {
            this.goals.get(i).setAmount(0);
        }

        for (var i = 0; i < this.collectibles.size(); i++) {
            this.collectibles.get(i).setAmount(0);
        }
    }
}
