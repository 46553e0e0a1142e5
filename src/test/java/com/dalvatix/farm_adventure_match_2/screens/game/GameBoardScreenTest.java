/*
 * Runs the board screen end to end in a real LWJGL3 window under Robolectric. withBoard starts an
 * application whose create callback loads assets, installs the given level string through
 * reflection, builds a Board and runs the test body, then exits. An error thrown inside the
 * callback is stored and rethrown afterwards. Input comes from the fake pointer in GameFlags, and
 * every step calls update with a fixed frame time of 1/60 s, so all timing is counted in frames.
 * Board counts how often the screen's hooks fire and lays out a known fruit pattern.
 */
package com.dalvatix.farm_adventure_match_2.screens.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.dalvatix.farm_adventure_match_2.assets2.AssetLoader;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.core.GameFlags;
import com.dalvatix.farm_adventure_match_2.core.GameUtils;
import com.dalvatix.farm_adventure_match_2.levels.LevelDataProvider;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.pieces.GamePiece;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.scenes.SceneFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The board with real assets in an LWJGL3 window (xvfb-run where there is no display), driven frame
 * by frame with a fake pointer. Unless a test changes them, the fruits are index (x + 2y) % 5, a
 * board without lines.
 */
@RunWith(RobolectricTestRunner.class)
public class GameBoardScreenTest {

    /**
     * None of these overrides calls super, so the intro, the result screens and the base init are
     * replaced by counters.
     */
    static class Board extends GameBoardScreen {
        int laidOut, inits, completed, failed;

        @Override
        protected void showIntro() {
            laidOut++;
        }

        @Override
        protected void onInit() {
            inits++;
            // Only cells holding a basic piece get a fruit. For example, (1,7) gets (1 + 14) % 5 =
            // 0 and (2,7) gets 16 % 5 = 1.
            for (int x = 0; x < 7; x++)
                for (int y = 0; y < 8; y++)
                    if (cells[x][y].getBasicPiece() != null)
                        generateItemOfType(x, y, (x + 2 * y) % 5);
        }

        @Override
        protected void showCompleted() {
            completed++;
        }

        @Override
        protected void showFailed() {
            failed++;
        }

        GamePiece fruit(int x, int y) {
            return cells[x][y].getBasicPiece();
        }
    }

    private Board board;

    private interface Job {
        void run() throws Exception;
    }

    /** Runs the job with assets loaded and a GL context; level null keeps the real level data. */
    private void withBoard(String level, Job job) {
        // The Lwjgl3Application constructor runs the application loop and returns only after exit,
        // so the error recorded in create can be checked right after it. The array lets the
        // anonymous class write to it.
        final Throwable[] error = {null};
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(540, 960);
        new Lwjgl3Application(new ApplicationAdapter() {
            public void create() {
                try {
                    GameUtils.init(RuntimeEnvironment.getApplication());
                    GameConfig.setScreenSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                    AssetLoader.loadAssets();
                    GameData.getInstance().init();
                    // EffectManager is a shared instance, so popups left over from an earlier test
                    // are cleared first.
                    EffectManager.getInstance().clear();
                    // Writing the private static levels field makes the given string the only
                    // level, which is then read as type 0, level 0 below.
                    Field levels = LevelDataProvider.class.getDeclaredField("levels");
                    levels.setAccessible(true);
                    levels.set(null, level == null ? null : new String[]{level});
                    LevelState.getInstance().type = 0;
                    LevelState.getInstance().level = 0;
                    // With the real level data no Board is built, and the tutorial test makes its
                    // screens through SceneFactory instead.
                    if (level != null)
                        board = new Board();
                    job.run();
                } catch (Throwable t) {
                    error[0] = t;
                }
                // exit runs even after a failure, so the window closes and the constructor
                // returns.
                Gdx.app.exit();
            }
        }, config);
        if (error[0] != null)
            throw new AssertionError(error[0]);
    }

    private void frames(SceneNode scene, int count) {
        for (int i = 0; i < count; i++) {
            GameConfig.setFrameTime(1 / 60f);
            // The pointer is released at (-1,-1) on each frame, so a press lasts only the single
            // update it was set for.
            GameFlags.setPointer(-1, -1, false, false);
            scene.update();
        }
    }

    private void frames(int count) {
        frames(board, count);
    }

    private void touch(SceneNode scene, float x, float y) {
        GameFlags.setPointer(x, y, true, true);
        scene.update();
        // One pressed update is followed by 150 idle frames, which gives the swap, clearing and
        // refill time to run before the test looks.
        frames(scene, 150);
    }

    private void tap(SceneNode scene, int x, int y) {
        LevelState level = LevelState.getInstance();
        // Aims at a cell's centre. For example, cell x = 2 maps to boardX + 2.5 cellSize.
        touch(scene, level.boardX + (x + 0.5f) * level.cellSize, level.boardY + (y + 0.5f) * level.cellSize);
    }

    private void tap(int x, int y) {
        tap(board, x, y);
    }

    //the swap of (2,6) and (2,7) puts index 0 at (1,7), (2,7), (3,7)
    private void prepareBottomLine() {
        // Turns (2,6) and (3,7) to fruit 0, and frames(10) lets the new pieces settle before any
        // tap.
        board.generateItemOfType(2, 6, 0);
        board.generateItemOfType(3, 7, 0);
        frames(10);
    }

    @Test
    public void aSwapByTwoTapsClearsTheLineRefillsAndScoresWhileAnInvalidOneGoesBackFree() {
        withBoard("20 5000 s", () -> {
            assertEquals(1, board.laidOut);
            assertEquals(1, board.inits);
            prepareBottomLine();
            GamePiece first = board.fruit(0, 0);
            // Swapping (0,0) and (1,0) makes no line, so the fruit returns to its cell and neither
            // the move count nor the score changes.
            tap(0, 0);
            tap(1, 0);
            assertSame(first, board.fruit(0, 0));
            assertEquals(20, board.goals.getCount(2));
            assertEquals(0, board.score);

            // The pieces are captured before the swap because the cleared cells get new pieces
            // afterwards.
            GamePiece[] line = {board.fruit(1, 7), board.fruit(2, 6), board.fruit(3, 7)};
            tap(2, 6);
            tap(2, 7);
            // One move is spent. A line of three scores at least 30, and the score goal counts
            // down by exactly the score.
            assertEquals(19, board.goals.getCount(2));
            assertTrue(board.score >= 30);
            assertEquals(5000 - board.score, board.goals.getCount(0));
            // After the refill, every one of the 7 by 8 cells holds a fruit again.
            for (int x = 0; x < 7; x++)
                for (int y = 0; y < 8; y++)
                    assertNotNull(board.fruit(x, y));
            for (GamePiece piece : line)
                assertTrue(piece.isActionPending());
        });
    }

    @Test
    public void aDragSwapsTheFruitThatWay() {
        withBoard("20 5000 s", () -> {
            prepareBottomLine();
            GamePiece moved = board.fruit(2, 6);
            LevelState level = LevelState.getInstance();
            // This is the centre of cell (2,6).
            float x = level.boardX + 2.5f * level.cellSize, y = level.boardY + 6.5f * level.cellSize;
            GameFlags.setPointer(x, y, true, true);
            board.update();
            // The pointer moves 0.8 of a cell down while still pressed, past the cell's edge into
            // (2,7), and the last flag is false, unlike a fresh touch.
            GameFlags.setPointer(x, y + level.cellSize * 0.8f, true, false);
            board.update();
            board.update();
            frames(150);
            assertEquals(19, board.goals.getCount(2));
            assertTrue(moved.isActionPending());
        });
    }

    @Test
    public void aLineOfFourMakesARowBonusThatClearsItsRowWhenMatched() {
        withBoard("20 5000 s", () -> {
            prepareBottomLine();
            // (0,7) also becomes 0, so after the swap row 7 holds 0 at x = 0 to 3, a line of four.
            board.generateItemOfType(0, 7, 0);
            frames(10);
            GamePiece moved = board.fruit(2, 6);
            tap(2, 6);
            tap(2, 7);
            // The moved fruit stays where it landed as the bonus, with hit type 1, the row blast
            // in BoardRulesTest.
            assertSame(moved, board.fruit(2, 7));
            assertTrue(moved.isAttached());
            assertEquals(1, moved.getHitType());
            assertTrue(board.score >= 30);

            //a line of three through the bonus at (2,7): (1,6) moves down beside it
            board.generateItemOfType(0, 7, 0);
            board.generateItemOfType(1, 6, 0);
            board.generateItemOfType(1, 7, 1);
            // (3,7) gets 2 so the new line stops at three cells.
            board.generateItemOfType(3, 7, 2);
            frames(10);
            GamePiece mover = board.fruit(1, 6);
            GamePiece[] row = new GamePiece[7];
            for (int x = 0; x < 7; x++)
                row[x] = board.fruit(x, 7);
            tap(1, 6);
            tap(1, 7);
            assertTrue(mover.isActionPending());
            for (int x = 0; x < 7; x++)
                assertTrue(x == 1 || row[x].isActionPending());
            // The blast scores at least 70 on top of the first line's 30.
            assertTrue(board.score >= 30 + 70);
        });
    }

    @Test
    public void obstaclesTakeTheirHitsAndCountDownTheGoal() {
        //weed on (1,7), rope on (3,7), block beside it on (4,7), flower over (1,7), rope out of the way
        withBoard("20 100 w17 r37 c47 f16 r60", () -> {
            prepareBottomLine();
            // The level string holds five obstacle tokens, and goal type 1 starts at 5.
            assertEquals(5, board.goals.getCount(1));
            GamePiece roped = board.fruit(6, 0);
            tap(6, 0);
            tap(6, 1);
            // The fruit held by the rope at (6,0) cannot be swapped, so it stays put and no move
            // is spent.
            assertSame(roped, board.fruit(6, 0));
            assertEquals(20, board.goals.getCount(2));

            tap(2, 6);
            tap(2, 7);
            assertNull(board.cells[1][7].getChildByType(2));
            assertNull(board.cells[3][7].getChildByType(3));
            assertNull(board.cells[4][7].getChildByType(5));
            assertNull(board.cells[1][7].getChildByType(4));
            // One line clears the weed, the near rope, the block beside it and the flower, which
            // leaves only the rope at (6,0) and a goal count of 1.
            assertEquals(1, board.goals.getCount(1));
            assertNotNull(board.cells[6][0].getChildByType(3));
        });
    }

    @Test
    public void winningShowsTheResultOnceAfterTheLeftMovesFireAsBonuses() {
        // With 3 moves and a score goal of 10, one line meets the goal. The 600 frames then let
        // the two remaining moves be spent.
        withBoard("3 10 s", () -> {
            prepareBottomLine();
            tap(2, 6);
            tap(2, 7);
            frames(600);
            assertEquals(1, board.completed);
            assertEquals(0, board.failed);
            assertEquals(0, board.goals.getCount(2));
            assertTrue(board.score > 30);
            // The score passes 30, which is at least double the target of 10, so the level earns
            // three stars.
            assertEquals(3, board.getStars());
        });
    }

    @Test
    public void runningOutOfMovesShowsDefeatOnceAndBoughtMovesPlayOn() {
        // The single move goes on the line, so the fail hook fires once even though the score goal
        // stays out of reach.
        withBoard("1 100000 s", () -> {
            prepareBottomLine();
            tap(2, 6);
            tap(2, 7);
            frames(100);
            assertEquals(1, board.failed);
            assertFalse(board.firstRun);

            //after the line the bottom row is 4 3 1 0 3 4 0: (4,6) moving down makes 0 0 0 0
            board.goals.findByType(2).addCount(6);
            board.generateItemOfType(5, 7, 0);
            // addCount(6) leaves 6 moves. After the swap the row reads 0 0 0 0 at x = 2 to 5, and
            // one move leaves 5 with no win.
            board.generateItemOfType(4, 6, 0);
            frames(10);
            tap(4, 6);
            tap(4, 7);
            assertEquals(5, board.goals.getCount(2));
            assertEquals(0, board.completed);
        });
    }

    @Test
    public void anItemIsSpentOnItsTargetAndWithNoneLeftItOpensTheShop() {
        withBoard("20 5000 s", () -> {
            // Sets the count of item 0 to exactly one, whatever the saved data held.
            GameData.getInstance().addItem(0, 1 - GameData.getInstance().getItemCount(0));
            SceneNode hammer = board.buttons.get(0);
            frames(10);
            // Pressing the first button arms the item. The next tap on a fruit spends it without
            // spending a move.
            touch(board, hammer.getCenterX(), hammer.getCenterY());
            GamePiece target = board.fruit(3, 3);
            tap(3, 3);
            assertTrue(target.isActionPending());
            assertEquals(0, GameData.getInstance().getItemCount(0));
            assertEquals(20, board.goals.getCount(2));

            touch(board, hammer.getCenterX(), hammer.getCenterY());
            // With no items left, pressing the button again puts a popup into EffectManager.
            assertFalse(EffectManager.getInstance().isEmpty());
        });
    }

    private boolean anyPulsing() {
        for (int x = 0; x < 7; x++)
            for (int y = 0; y < 8; y++)
                if (board.fruit(x, y).getScaleX() > 1.02f)
                    return true;
        return false;
    }

    @Test
    public void anIdleBoardPulsesAPossibleMoveUnlessTheHintIsOff() {
        withBoard("20 5000 s", () -> {
            prepareBottomLine();
            board.setAutoSelect(false);
            // With the hint off, 400 idle frames bring no pulse. After turning it on, 60 frames
            // are enough for one.
            frames(400);
            assertFalse(anyPulsing());
            board.setAutoSelect(true);
            frames(60);
            assertTrue(anyPulsing());
        });
    }

    @Test
    public void tutorialBoardsHoldWhatTheirStepsPointAtAndTheMoveTheyTeachWorks() {
        withBoard(null, () -> {
            //level 0, scene 5: the fruit at (5,4) moves onto (4,4) between two of its kind
            GameBoardScreen combo = (GameBoardScreen) SceneFactory.createScene(5);
            frames(combo, 30);
            tap(combo, 5, 4);
            tap(combo, 4, 4);
            assertEquals(19, combo.goals.getCount(2));

            //level 9, scene 10: the flower above the line falls to the bottom row and is collected
            LevelState.getInstance().level = 9;
            GameBoardScreen flower = (GameBoardScreen) SceneFactory.createScene(10);
            frames(flower, 30);
            assertNotNull(flower.cells[3][4].getChildByType(4));
            tap(flower, 4, 6);
            tap(flower, 3, 6);
            // One move was spent, and the flower has left (3,4).
            assertEquals(24, flower.goals.getCount(2));
            assertNull(flower.cells[3][4].getChildByType(4));
            assertTrue(flower.goals.getCount(1) <= 2);

            LevelState.getInstance().level = 2;
            // Level 2's data begins with w33, so a weed, type 2, sits at (3,3). Level 5 holds r32,
            // so a rope, type 3, sits at (3,2).
            assertNotNull(((GameBoardScreen) SceneFactory.createScene(8)).cells[3][3].getChildByType(2));
            LevelState.getInstance().level = 5;
            assertNotNull(((GameBoardScreen) SceneFactory.createScene(7)).cells[3][2].getChildByType(3));
        });
    }
}
