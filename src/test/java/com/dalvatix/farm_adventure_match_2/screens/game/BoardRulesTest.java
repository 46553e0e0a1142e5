/*
 * Checks the board rules as plain functions on arrays, with no rendering. grid turns text rows
 * into the [x][y] fruit array the rules take, and each test feeds it to one rule: match finding
 * with bonus type, bonus placement, column drop, move search, blast reach, level parsing with goal
 * counting, and star rating. The last test reads every level of packs 0 to 10 from disk through
 * Gdx.files and checks each against fixed ranges.
 */
package com.dalvatix.farm_adventure_match_2.screens.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.dalvatix.farm_adventure_match_2.layout.TileLayout;
import com.dalvatix.farm_adventure_match_2.levels.LevelDataProvider;
import com.dalvatix.farm_adventure_match_2.logic.game.layout.goals.GoalTracker;
import com.dalvatix.farm_adventure_match_2.logic.game.layout.objectives.ObjectiveList;
import com.dalvatix.farm_adventure_match_2.model.Point;

import org.junit.Test;

import java.util.ArrayList;

public class BoardRulesTest {
    /** Rows from the top, one digit per fruit, '.' for a cell without one; result is [x][y]. */
    static int[][] grid(String... rows) {
        // The width comes from the first row, so every row must be as long. For example,
        // grid("1.") gives fruit[0][0] = 1 and fruit[1][0] = -1.
        int[][] fruit = new int[rows[0].length()][rows.length];
        for (int y = 0; y < rows.length; y++)
            for (int x = 0; x < rows[y].length(); x++)
                fruit[x][y] = rows[y].charAt(x) == '.' ? -1 : rows[y].charAt(x) - '0';
        return fruit;
    }

    static int bonusOf(String... rows) {
        // Fails unless the rows hold exactly one match, then returns that match's bonus type.
        ArrayList<BoardRules.Match> matches = BoardRules.findMatches(grid(rows));
        assertEquals(1, matches.size());
        return matches.get(0).bonusType();
    }

    @Test
    public void linesOfThreeMatchAndLongerLinesOrCrossingsMakeTheirBonus() {
        // No line of three exists in either direction. For example, column 0 reads 1, 2, 1 and row
        // 0 has only two 1s.
        assertTrue(BoardRules.findMatches(grid("1120", "2201", "1102")).isEmpty());
        assertEquals(0, bonusOf("111.", "2342"));
        assertEquals(1, bonusOf("1111", "2342"));
        assertEquals(2, bonusOf("12", "13", "14", "10"));
        assertEquals(4, bonusOf("11111"));
        // an L of two lines is one group of five, made at the crossing
        assertEquals(3, bonusOf("1..", "1..", "111"));
        // The L's five cells share the corner (0,2), which the match reports as cross.
        BoardRules.Match l = BoardRules.findMatches(grid("1..", "1..", "111")).get(0);
        assertEquals(5, l.cells.size());
        assertEquals(0, l.cross.x);
        assertEquals(2, l.cross.y);
    }

    @Test
    public void newBonusGoesOnTheMovedFruitUnlessItIsABonusAlready() {
        BoardRules.Match line = BoardRules.findMatches(grid("1111")).get(0);
        int[][] bonus = new int[4][1];
        Point moved = new Point(2, 0);
        // The moved cell (2,0) lies inside the line and holds no bonus, so bonusCell picks it.
        // Once bonus[2][0] is set, it picks x = 1 instead.
        assertEquals(2, BoardRules.bonusCell(line, moved, null, bonus).x);
        bonus[2][0] = 1;
        assertEquals(1, BoardRules.bonusCell(line, moved, null, bonus).x);
    }

    @Test
    public void columnsFallPastBlockedCellsAndRefillFromTheTop() {
        // rows 0..4: piece, empty, blocked, piece, empty
        int[] from = BoardRules.dropColumn(new boolean[]{false, false, true, false, false},
                new boolean[]{true, false, false, true, false});
        // Each entry names the row whose piece ends there. Row 4 takes row 3's piece, and row 3
        // takes row 0's piece past the blocked row 2. The value -2 marks the blocked row, and -1
        // marks the rows refilled from the top.
        assertArrayEquals(new int[]{-1, -1, -2, 0, 3}, from);
    }

    @Test
    public void possibleMovesAreFoundOrNone() {
        int[][] fruit = grid("110", "223", "342");
        boolean[][] movable = {{true, true, true}, {true, true, true}, {true, true, true}};
        Point[] move = BoardRules.findMove(fruit, new int[3][3], movable);
        // Swapping the 3 at (2,1) with the 2 at (2,2) makes row 1 read 2 2 2.
        assertArrayEquals(new int[]{2, 1, 2, 2}, new int[]{move[0].x, move[0].y, move[1].x, move[1].y});
        movable[2][2] = false;
        // Once (2,2) cannot move, findMove returns null.
        assertNull(BoardRules.findMove(fruit, new int[3][3], movable));
        // an all-of-one-colour bonus beside a fruit is a move
        int[][] bonus = new int[3][3];
        // The bonus sits on (0,0), which holds no fruit, and the board has no line to make, yet a
        // move is still found.
        bonus[0][0] = 4;
        assertTrue(BoardRules.findMove(grid(".10", "223", "342"), bonus, movable) != null);
    }

    @Test
    public void blastsReachRowColumnSquareColourOrRowAndColumn() {
        int[][] fruit = grid("0120", "3401", "2302");
        // At (1,1): type 1 reaches the row (4 cells) and type 2 the column (3). Type 3 reaches the
        // 3x3 square. Type 4 reaches every fruit of the colour given in the fourth argument (the
        // four 0s). Type 5 reaches the row plus the column with the centre counted once: 4 + 3 - 1
        // = 6.
        assertEquals(4, BoardRules.blastCells(1, 1, 1, 0, fruit).size());
        assertEquals(3, BoardRules.blastCells(2, 1, 1, 0, fruit).size());
        assertEquals(9, BoardRules.blastCells(3, 1, 1, 0, fruit).size());
        assertEquals(4, BoardRules.blastCells(4, 1, 1, 0, fruit).size());
        assertEquals(6, BoardRules.blastCells(5, 1, 1, 0, fruit).size());
    }

    @Test
    public void goalsCountDownToAWinOrMovesRunOutAndStarsFollowTheScore() {
        ObjectiveList goals = new ObjectiveList();
        GoalTracker tracker = new GoalTracker();
        // The first number becomes goal type 2 (moves) and the second goal type 0 (score). Each
        // obstacle token becomes {kind, digit, digit, digit}: w gives kind 2 and c gives kind 5.
        // The two obstacles make goal type 1 count 2.
        ArrayList<int[]> obstacles = BoardRules.readLevel("2 100 s w331 c452 n2:1", goals, tracker);
        assertArrayEquals(new int[]{2, 3, 3, 1}, obstacles.get(0));
        assertArrayEquals(new int[]{5, 4, 5, 2}, obstacles.get(1));
        assertEquals(100, goals.getCount(0));
        assertEquals(2, goals.getCount(1));
        assertEquals(2, goals.getCount(2));
        assertEquals(2, tracker.countActiveGoals() + tracker.countActiveCollectibles() - 1);

        goals.findByType(0).consume(100);
        BoardRules.hitGoal(goals, tracker, 2);
        BoardRules.hitGoal(goals, tracker, 2); // a second weed that the level does not have
        BoardRules.hitGoal(goals, tracker, 5);
        // Three hits on a count of 2 leave it at 0.
        assertEquals(0, goals.getCount(1));
        assertEquals(0, tracker.countActiveGoals());
        // isWon is still false after goals 0 and 1 are done. It turns true only after collectFruit
        // with 2.
        assertFalse(BoardRules.isWon(goals));
        BoardRules.collectFruit(goals, tracker, 2);
        assertTrue(BoardRules.isWon(goals));

        assertFalse(BoardRules.isLost(goals));
        // Using up goal type 2 makes isLost true.
        goals.findByType(2).consume(2);
        assertTrue(BoardRules.isLost(goals));

        // With a target of 100, a score of 100 gives one star, 150 gives two and 200 gives three.
        assertEquals(1, BoardRules.stars(100, 100));
        assertEquals(2, BoardRules.stars(150, 100));
        assertEquals(3, BoardRules.stars(200, 100));
    }

    @Test
    public void everyLevelOfEveryPackHasSaneDataAndTutorialLevelsHoldTheirPieces() {
        // The level files are read from disk, so Gdx.files needs the desktop implementation even
        // with no application running.
        Gdx.files = new Lwjgl3Files();
        for (int pack = 0; pack < 11; pack++)
            for (int level = 0; level < TileLayout.getLevelCount(pack); level++) {
                ObjectiveList goals = new ObjectiveList();
                ArrayList<int[]> obstacles = BoardRules.readLevel(TileLayout.getLevelData(pack, level), goals, new GoalTracker());
                // Every level needs 15 to 40 moves and at least one of goal types 0, 1 or 3.
                assertTrue(goals.getCount(2) >= 15 && goals.getCount(2) <= 40);
                assertTrue(goals.hasType(0) || goals.hasType(1) || goals.hasType(3));
                for (int[] o : obstacles)
                    assertTrue(o[0] >= 2 && o[0] <= 5 && o[1] < 7 && o[2] < 8 && (o[0] != 4 || o[2] < 7));
            }
        // These fixed strings tie tutorial levels to the pieces their tutorials point at. For
        // example, level 2 starts with a weed at 3,3, which the board test finds at cells[3][3].
        assertEquals("25 750 w33", LevelDataProvider.getLevelData(2).substring(0, 10));
        assertTrue(LevelDataProvider.getLevelData(4).contains(" r"));
        assertTrue(LevelDataProvider.getLevelData(5).contains(" r32"));
        assertTrue(LevelDataProvider.getLevelData(9).contains(" f34"));
    }
}
