/*
 * Tests of ObjectiveList lookups and the counting rules of a single Objective.
 */
package com.dalvatix.farm_adventure_match_2.logic.game.layout.objectives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectiveListTest {
    @Test
    public void findsTheFirstObjectiveOfAType() {
        ObjectiveList list = new ObjectiveList();
        list.addObjective(0, 500);
        list.addObjective(2, 20);
        // Type 0 appears twice. getCount returns the first one's 500, and a missing type gives 0.
        list.addObjective(0, 900);

        assertTrue(list.hasType(2));
        assertFalse(list.hasType(1));
        assertEquals(500, list.getCount(0));
        assertEquals(0, list.getCount(1));
        // findSpecial returns the very object stored for type 2. An empty list returns null.
        assertSame(list.findByType(2), list.findSpecial());
        assertNull(new ObjectiveList().findSpecial());
    }

    @Test
    public void aBasicObjectiveFinishesOnlyWithCountAndItemsSpent() {
        Objective goal = new Objective(1, 2);
        goal.addItem(3, 2);
        // consume(5) on a count of 2 stops at 0. The goal stays unfinished while item 3 still
        // holds 2.
        goal.consume(5);
        assertEquals(0, goal.getCount());
        assertFalse(goal.isFinished());

        // Using 5 of item 3 leaves -3, which finishes the goal. The initial count stays 2.
        goal.useItem(3, 5);
        assertEquals(-3, goal.getItemCount(3));
        assertTrue(goal.isFinished());
        assertFalse(goal.isSpecialFinished());
        assertEquals(2, goal.getInitialCount());
    }

    @Test
    public void movesFinishAsSpecialAndCanBeBoughtBack() {
        Objective moves = new Objective(2, 1);
        // Using up the moves gives special finish, not regular finish.
        moves.consume(1);
        assertTrue(moves.isSpecialFinished());
        assertFalse(moves.isFinished());

        // Adding 6 moves reopens the objective. A negative setCount is stored as 0.
        moves.addCount(6);
        assertFalse(moves.isSpecialFinished());
        moves.setCount(-4);
        assertEquals(0, moves.getCount());
    }
}
