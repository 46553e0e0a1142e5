/*
 * Tests of GoalTracker's counting. updateGoal adds a signed amount to a kind's count, and
 * setCollectible sets collectibles. A new tracker is already complete.
 */
package com.dalvatix.farm_adventure_match_2.logic.game.layout.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GoalTrackerTest {
    @Test
    public void goalsCompleteWhenEveryKindIsCountedDown() {
        GoalTracker tracker = new GoalTracker();
        assertTrue(tracker.isComplete());

        tracker.updateGoal(2, 3);
        tracker.updateGoal(5, 1);
        tracker.updateGoal(9, 4);
        // Three kinds are raised, but only two count as active. Once kinds 2 and 5 reach 0 and -1,
        // the tracker is complete even though kind 9 still holds 4.
        assertEquals(2, tracker.countActiveGoals());
        assertFalse(tracker.isComplete());

        tracker.updateGoal(2, -3);
        tracker.updateGoal(5, -2);
        assertTrue(tracker.isComplete());
    }

    @Test
    public void collectiblesCountAndReset() {
        GoalTracker tracker = new GoalTracker();
        tracker.setCollectible(0, 4);
        tracker.setCollectible(4, 1);
        tracker.updateGoal(7, 2);
        // Collectibles 0 and 4 count as active.
        assertEquals(2, tracker.countActiveCollectibles());

        // resetCounts clears both goal and collectible counts.
        tracker.resetCounts();
        assertEquals(0, tracker.countActiveCollectibles());
        assertEquals(0, tracker.countActiveGoals());
    }
}
