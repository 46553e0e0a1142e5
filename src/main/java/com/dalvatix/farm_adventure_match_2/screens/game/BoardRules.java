package com.dalvatix.farm_adventure_match_2.screens.game;

import com.dalvatix.farm_adventure_match_2.logic.game.layout.goals.GoalTracker;
import com.dalvatix.farm_adventure_match_2.logic.game.layout.objectives.Objective;
import com.dalvatix.farm_adventure_match_2.logic.game.layout.objectives.ObjectiveList;
import com.dalvatix.farm_adventure_match_2.model.Point;

import java.util.ArrayList;

/**
 * The board's rules on plain grids, apart from the scene. fruit[x][y] is the tile index 0-4 of the
 * fruit in a cell, or -1 where nothing can be matched (no fruit, a flower, a block, or an
 * all-of-one-colour bonus); bonus[x][y] is the hit type of a bonus fruit, 0 for none.
 */
public class BoardRules {

    /**
     * One group of matched cells: lines of three or more, joined where they share a cell.
     */
    public static class Match {
        public ArrayList<Point> cells = new ArrayList<>();
        public boolean horizontal, vertical;
        public int longest;
        public Point cross;

        //1 row (four across), 2 column (four down), 3 splash (lines crossing), 4 all of one colour (five)
        public int bonusType() {
            // Five in a line wins over a crossing. Example: a row of five crossed by a column
            // still gives 4.
            if (longest >= 5)
                return 4;
            // A crossing of two runs of three, or of a three and a four, gives 3.
            if (horizontal && vertical)
                return 3;
            if (longest == 4)
                return horizontal ? 1 : 2;
            return 0;
        }

        public boolean contains(Point p) {
            // A null point never matches, so callers may pass a swap cell that is not set.
            for (Point c : cells)
                if (p != null && c.x == p.x && c.y == p.y)
                    return true;
            return false;
        }
    }

    /**
     * The grid must have at least one column and one row. Cells at -1 never start or extend a run.
     */
    public static ArrayList<Match> findMatches(int[][] fruit) {
        int w = fruit.length, h = fruit[0].length;
        ArrayList<Match> matches = new ArrayList<>();
        Match[][] owner = new Match[w][h];
        //rows first, then columns, so a column run can join the row runs it crosses
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; ) {
                // The run is x..end of one index. x then jumps past it, so each run is added once;
                // a -1 cell advances x by one.
                int end = x;
                while (fruit[x][y] >= 0 && end + 1 < w && fruit[end + 1][y] == fruit[x][y]) end++;
                // Example: indexes 2,2,2,2 from x=1 give end=4, a run of 4.
                if (fruit[x][y] >= 0 && end - x >= 2)
                    addRun(matches, owner, x, y, 1, 0, end - x + 1);
                x = end + 1;
            }
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; ) {
                int end = y;
                while (fruit[x][y] >= 0 && end + 1 < h && fruit[x][end + 1] == fruit[x][y]) end++;
                if (fruit[x][y] >= 0 && end - y >= 2)
                    addRun(matches, owner, x, y, 0, 1, end - y + 1);
                y = end + 1;
            }
        return matches;
    }

    /**
     * Row runs never overlap each other, so only column runs find owners and merge groups. A
     * column that crosses two rows joins them.
     */
    private static void addRun(ArrayList<Match> matches, Match[][] owner, int x, int y, int dx, int dy, int length) {
        Match match = null;
        for (int i = 0; i < length; i++) {
            Match other = owner[x + i * dx][y + i * dy];
            if (other == null || other == match)
                continue;
            if (match == null)
                match = other;
            else {
                //a column crossing two rows joins them into one group
                for (Point p : other.cells) {
                    owner[p.x][p.y] = match;
                    match.cells.add(p);
                }
                // vertical needs no merge, because this run is a column and sets it below.
                match.horizontal |= other.horizontal;
                match.longest = Math.max(match.longest, other.longest);
                matches.remove(other);
            }
            // cross ends on the last cell of this run that a group already held.
            match.cross = new Point(x + i * dx, y + i * dy);
        }
        if (match == null) {
            match = new Match();
            matches.add(match);
        }
        // Cells already owned are skipped, so a crossing cell is not listed twice.
        for (int i = 0; i < length; i++) {
            if (owner[x + i * dx][y + i * dy] == match)
                continue;
            owner[x + i * dx][y + i * dy] = match;
            match.cells.add(new Point(x + i * dx, y + i * dy));
        }
        if (dx == 1) match.horizontal = true;
        else match.vertical = true;
        match.longest = Math.max(match.longest, length);
    }

    /**
     * Where a match's new bonus fruit appears: on the fruit the player moved, else where its lines
     * cross, else on its second cell; never on a fruit that is already a bonus.
     */
    public static Point bonusCell(Match match, Point moved, Point other, int[][] bonus) {
        // Repeats in the order are harmless; the first cell that is not already a bonus wins. A
        // match always has at least three cells, so get(1) exists.
        ArrayList<Point> order = new ArrayList<>();
        if (match.contains(moved)) order.add(moved);
        if (match.contains(other)) order.add(other);
        if (match.cross != null) order.add(match.cross);
        order.add(match.cells.get(1));
        order.addAll(match.cells);
        for (Point p : order)
            if (bonus[p.x][p.y] == 0)
                return p;
        return null;
    }

    /**
     * The cells a blast from (x, y) reaches: 1 its row, 2 its column, 3 the square around it,
     * 4 every fruit of the given index, 5 row and column (the row-and-column item).
     */
    public static ArrayList<Point> blastCells(int type, int x, int y, int index, int[][] fruit) {
        int w = fruit.length, h = fruit[0].length;
        ArrayList<Point> cells = new ArrayList<>();
        for (int i = 0; i < w; i++)
            for (int j = 0; j < h; j++) {
                boolean hit = false;
                switch (type) {
                    case 1: hit = j == y; break;
                    case 2: hit = i == x; break;
                    case 3: hit = Math.abs(i - x) <= 1 && Math.abs(j - y) <= 1; break;
                    // index >= 0 keeps a -1 from hitting every empty or blocked cell. For other
                    // types the fruit grid is read only for its size.
                    case 4: hit = fruit[i][j] == index && index >= 0; break;
                    case 5: hit = j == y || i == x; break;
                }
                if (hit)
                    cells.add(new Point(i, j));
            }
        return cells;
    }

    /**
     * A swap of two movable neighbours that makes a line (or moves an all-of-one-colour bonus
     * onto a fruit), as {a, b}; null when the board has none.
     */
    public static Point[] findMove(int[][] fruit, int[][] bonus, boolean[][] movable) {
        int w = fruit.length, h = fruit[0].length;
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++)
                for (int d = 0; d < 2; d++) {
                    // Only the right and lower neighbours are tried, so each pair is tested once.
                    int x2 = x + (d == 0 ? 1 : 0), y2 = y + (d == 1 ? 1 : 0);
                    if (x2 >= w || y2 >= h || !movable[x][y] || !movable[x2][y2])
                        continue;
                    // This bonus reads -1 in fruit and can never make a line, so it is checked
                    // before the swap test.
                    if ((bonus[x][y] == 4 && fruit[x2][y2] >= 0) || (bonus[x2][y2] == 4 && fruit[x][y] >= 0))
                        return new Point[]{new Point(x, y), new Point(x2, y2)};
                    // The caller's grid is swapped and put back, so it leaves this method
                    // unchanged.
                    swap(fruit, x, y, x2, y2);
                    boolean line = lineAt(fruit, x, y) || lineAt(fruit, x2, y2);
                    swap(fruit, x, y, x2, y2);
                    if (line)
                        return new Point[]{new Point(x, y), new Point(x2, y2)};
                }
        return null;
    }

    private static void swap(int[][] fruit, int x, int y, int x2, int y2) {
        int t = fruit[x][y];
        fruit[x][y] = fruit[x2][y2];
        fruit[x2][y2] = t;
    }

    private static boolean lineAt(int[][] fruit, int x, int y) {
        int index = fruit[x][y];
        if (index < 0)
            return false;
        int across = 1, down = 1;
        for (int i = x - 1; i >= 0 && fruit[i][y] == index; i--) across++;
        for (int i = x + 1; i < fruit.length && fruit[i][y] == index; i++) across++;
        for (int j = y - 1; j >= 0 && fruit[x][j] == index; j--) down++;
        for (int j = y + 1; j < fruit[0].length && fruit[x][j] == index; j++) down++;
        return across >= 3 || down >= 3;
    }

    /**
     * Where the pieces of one column land, rows from the top: for each row the row its piece
     * comes from, -1 for a new piece, -2 for a blocked cell (a block or a roped fruit) that keeps
     * its piece. Falling pieces pass blocked cells.
     */
    public static int[] dropColumn(boolean[] blocked, boolean[] occupied) {
        // Example: blocked {F,T,F}, occupied {T,F,F} gives {-1,-2,0}. The piece in row 0 falls
        // past the block into row 2, and row 0 gets a new piece.
        int[] from = new int[blocked.length];
        int source = blocked.length - 1;
        for (int y = blocked.length - 1; y >= 0; y--) {
            if (blocked[y]) {
                from[y] = -2;
                continue;
            }
            // source never starts below y, so pieces only ever fall downward.
            if (source > y) source = y;
            while (source >= 0 && (blocked[source] || !occupied[source])) source--;
            from[y] = source >= 0 ? source-- : -1;
        }
        return from;
    }

    //1 star for the target, 2 from one and a half times it, 3 from twice it
    public static int stars(int score, int target) {
        if (score >= target * 2)
            return 3;
        // This uses integer arithmetic for 1.5x. Example: target 1000 gives 2 stars from 1500 and
        // 3 from 2000. A score under the target still returns 1.
        if (score * 2 >= target * 3)
            return 2;
        return 1;
    }

    /**
     * Reads a level line: "moves target" then tokens: s (reach the target score), w/c x y stage
     * (weed, block), r/f x y (rope, flower), n index:count (fruits to collect). Goals go into the
     * lists; obstacles come back as {kind, x, y, stage}.
     */
    public static ArrayList<int[]> readLevel(String data, ObjectiveList goals, GoalTracker tracker) {
        String[] parts = data.trim().split(" +");
        int target = Integer.parseInt(parts[1]);
        ArrayList<int[]> obstacles = new ArrayList<>();
        Objective obstacleGoal = new Objective(1, 0), fruitGoal = new Objective(3, 0);
        for (int i = 2; i < parts.length; i++) {
            String token = parts[i];
            char type = token.charAt(0);
            if (type == 's') {
                goals.addObjective(0, target);
            } else if (type == 'n') {
                // The format is "n3:12": a one-digit index at char 1 and the count after char 3.
                int index = token.charAt(1) - '0', count = Integer.parseInt(token.substring(3));
                fruitGoal.addItem(index, count);
                fruitGoal.addCount(count);
                tracker.setCollectible(index, count);
            } else {
                // w, r, f and c map to kinds 2 to 5. Coordinates and stage are single digits, so x
                // and y must be 0-9; r and f tokens carry no stage and get 0.
                int kind = "wrfc".indexOf(type) + 2;
                int stage = token.length() > 3 ? token.charAt(3) - '0' : 0;
                obstacles.add(new int[]{kind, token.charAt(1) - '0', token.charAt(2) - '0', stage});
                obstacleGoal.addItem(kind, obstacleGoal.getItemCount(kind) + 1);
                obstacleGoal.addCount(1);
                tracker.updateGoal(kind, 1);
            }
        }
        if (obstacleGoal.getCount() > 0) goals.addObjective(obstacleGoal);
        if (fruitGoal.getCount() > 0) goals.addObjective(fruitGoal);
        // The moves goal (type 2) is always added, so callers may look it up without a null check.
        goals.addObjective(2, Integer.parseInt(parts[0]));
        return obstacles;
    }

    //a destroyed obstacle or a collected flower counts down goal 1 and its icon
    public static void hitGoal(ObjectiveList goals, GoalTracker tracker, int kind) {
        Objective goal = goals.findByType(1);
        // An obstacle the goal does not ask for, or whose count is spent, changes nothing.
        if (goal == null || goal.getItemCount(kind) <= 0)
            return;
        goal.useItem(kind, 1);
        goal.consume(1);
        tracker.updateGoal(kind, -1);
    }

    //a collected fruit counts down goal 3 and its icon
    public static void collectFruit(ObjectiveList goals, GoalTracker tracker, int index) {
        Objective goal = goals.findByType(3);
        if (goal == null || goal.getItemCount(index) <= 0)
            return;
        goal.useItem(index, 1);
        goal.consume(1);
        tracker.setCollectible(index, goal.getItemCount(index));
    }

    //won once every goal of types 0, 1 and 3 is finished
    public static boolean isWon(ObjectiveList goals) {
        boolean any = false;
        for (Objective goal : goals.getObjectives())
            if (goal.isBasicType()) {
                if (!goal.isFinished())
                    return false;
                any = true;
            }
        // A level with no goal of these types can never be won.
        return any;
    }

    public static boolean isLost(ObjectiveList goals) {
        Objective moves = goals.findSpecial();
        // With no such goal the level is never lost.
        return moves != null && moves.isSpecialFinished();
    }
}
