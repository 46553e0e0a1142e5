/*
 * Runs the whole game through GameDriver and follows a level from its intro to its result screens,
 * menu and tutorials. go jumps to a level and waits for its board. pending reads EffectManager's
 * queue of open popups through reflection, and press and tapCell turn a button field or a board
 * cell into a tap. Popups are answered strictly in queue order: index 0 is the next to answer, and
 * pressing it lets the rest move up. playLine sets up one matching move and steps frames until a
 * popup opens.
 */
package com.dalvatix.farm_adventure_match_2.screens.game;

import static com.dalvatix.farm_adventure_match_2.GameDriver.currentScene;
import static com.dalvatix.farm_adventure_match_2.GameDriver.field;
import static com.dalvatix.farm_adventure_match_2.GameDriver.frames;
import static com.dalvatix.farm_adventure_match_2.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvatix.farm_adventure_match_2.GameDriver;
import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.dalvatix.farm_adventure_match_2.scenes.LevelSelectScene;
import com.dalvatix.farm_adventure_match_2.scenes.SceneManager;
import com.dalvatix.farm_adventure_match_2.screens.game.tutorials.TierResult;
import com.dalvatix.farm_adventure_match_2.social.AnalyticsTracker;
import com.dalvatix.farm_adventure_match_2.ui.level.LevelStage;
import com.dalvatix.farm_adventure_match_2.ui.popup.CoinBonusPopup;
import com.dalvatix.farm_adventure_match_2.ui.popup.EnergyMeterPopup;
import com.dalvatix.farm_adventure_match_2.ui.popup.EnergyPurchasePopup;
import com.dalvatix.farm_adventure_match_2.ui.popup.LevelSelectPopup;
import com.dalvatix.farm_adventure_match_2.ui.popup.RewardPopup;
import com.dalvatix.farm_adventure_match_2.ui.message.ShortMessage;
import com.dalvatix.farm_adventure_match_2.ui.screen.popup.CoinShopStage;
import com.dalvatix.farm_adventure_match_2.ui.screen.popup.RewardStage;
import com.dalvatix.farm_adventure_match_2.ui.screen.popup.ShopMenuStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The end of a level, its intro, its menu and the tutorials, as the game joins them: ResultScene (scene 2) and scenes 5-10. */
@RunWith(RobolectricTestRunner.class)
public class LevelJobsTest {

    static ResultScene go(int level) throws Exception {
        LevelState.getInstance().setLevel(0, level);
        // 90 frames give the scene switch time to happen. The cast fails if another scene is
        // current.
        frames(90);
        return (ResultScene) currentScene();
    }

    static List<SceneNode> pending() throws Exception {
        // Reads EffectManager's private pending list.
        return field(EffectManager.getInstance(), "pending");
    }

    static void press(Object owner, String button) throws Exception {
        tap(GameDriver.<SceneNode>field(owner, button));
    }

    static void tapCell(int x, int y) {
        LevelState l = LevelState.getInstance();
        // Maps the cell to its centre, the same way as in the board test.
        tap(l.boardX + (x + 0.5f) * l.cellSize, l.boardY + (y + 0.5f) * l.cellSize);
    }

    //(2,6) moves down between (1,7) and (3,7), which are of its kind
    static void playLine(ResultScene board) {
        board.generateItemOfType(1, 7, 0);
        board.generateItemOfType(3, 7, 0);
        board.generateItemOfType(2, 6, 0);
        // (2,7) gets 1 so that the swap drops the 0 from (2,6) between the two 0s.
        board.generateItemOfType(2, 7, 1);
        frames(10);
        tapCell(2, 6);
        tapCell(2, 7);
        // Steps one frame at a time until a popup opens, for at most 3000 frames, then runs 30
        // more.
        for (int i = 0; i < 3000 && EffectManager.getInstance().isEmpty(); i++)
            frames(1);
        frames(30);
    }

    static String lastEvent() {
        List<String> events = AnalyticsTracker.getInstance().getEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void winSavesBetterStarsThenRatePromptStarMeterWithChestAndVictoryThatContinues() {
        GameDriver.play(() -> {
            GameData data = GameData.getInstance();
            data.setStars(0, 40, 1);
            // Adding the difference sets the star meter to exactly 28, with level 40 stored at one
            // star.
            data.addStarFill(28 - data.getStarFill());
            ResultScene board = go(40);
            press(pending().get(0), "okButton");
            // Leaves one point of the score goal and a score of 2600, so the line wins and the
            // level saves three stars over its old one.
            board.goals.findByType(0).setCount(1);
            board.score = 2600;
            playLine(board);

            assertEquals(3, data.getStars(0, 40));
            assertTrue(lastEvent().startsWith("level_completed pack=0 level=40"));
            // The result popups queue as the reward stage, the star meter and then the victory
            // popup.
            assertTrue(pending().get(0) instanceof RewardStage);
            assertTrue(pending().get(1) instanceof EnergyMeterPopup);
            LevelSelectPopup victory = (LevelSelectPopup) pending().get(2);
            press(pending().get(0), "rateButton");
            assertTrue(data.hasRated());
            frames(60);
            // Once the rating is done, the chest popup moves to the front and the star meter
            // resets to 0.
            assertTrue(pending().get(0) instanceof CoinBonusPopup);
            assertEquals(0, data.getStarFill());
            press(pending().get(0), "okButton");
            press(pending().get(0), "okButton");
            frames(120);
            // Two more presses dismiss the chest and the meter, and then the victory popup reports
            // three spawned.
            assertEquals(3, (int) GameDriver.<Integer>field(victory, "spawnedCount"));
            press(victory, "continueButton");
            frames(90);
            // Continue moves on to level 41 in a new scene.
            assertEquals(41, LevelState.getInstance().level);
            assertNotSame(board, currentScene());
        });
    }

    @Test
    public void runningOutOfMovesOffersSixMovesForFortyGoldOnceThenFinishGoesToLevelSelect() {
        GameDriver.play(() -> {
            GameData data = GameData.getInstance();
            // Sets gold to exactly 30, below the 40 the offer costs.
            data.addGold(30 - data.getGold());
            ResultScene board = go(3);
            press(pending().get(0), "okButton");
            board.goals.findByType(2).setCount(1);
            playLine(board);
            EnergyPurchasePopup defeat = (EnergyPurchasePopup) pending().get(0);
            assertTrue(lastEvent().startsWith("level_failed pack=0 level=3"));

            press(defeat, "buyButton");
            // Buying with too little gold opens a message and a popup in mode 1, and takes no
            // gold.
            assertTrue(pending().get(0) instanceof ShortMessage);
            assertEquals(1, (int) GameDriver.<Integer>field(pending().get(1), "mode"));
            assertEquals(30, data.getGold());
            press(pending().get(0), "okButton");
            press(pending().get(0), "closeButton");
            data.addGold(70);
            press(defeat, "buyButton");
            // With 100 gold the purchase takes 40 and sets the move count to 6.
            assertEquals(60, data.getGold());
            assertEquals(6, board.goals.getCount(2));
            assertTrue(EffectManager.getInstance().isEmpty());

            board.goals.findByType(2).setCount(1);
            playLine(board);
            defeat = (EnergyPurchasePopup) pending().get(0);
            // After a second loss the defeat popup has no buy button.
            assertNull(field(defeat, "buyButton"));
            assertTrue(field(defeat, "playAgainButton") != null);
            press(defeat, "finishButton");
            frames(60);
            assertTrue(currentScene() instanceof LevelSelectScene);
        });
    }

    @Test
    public void theFirstPlayOfALevelOpensWithItsGoals() {
        GameDriver.play(() -> {
            go(3);
            RewardPopup intro = (RewardPopup) pending().get(0);
            String goals = ((TextLabel) GameDriver.<List<SceneNode>>field(intro, "children").get(0)).getText();
            // Level 3 needs 900 points in 22 moves.
            assertEquals("Reach 900 score!\nYou have 22 moves.", goals);
            int gold = GameData.getInstance().getGold();
            frames(190); // 3 s: the coin is granted once
            // A second 3 seconds adds no further coin.
            frames(190);
            assertEquals(gold + 1, GameData.getInstance().getGold());
            press(intro, "okButton");
            assertTrue(EffectManager.getInstance().isEmpty());
        });
    }

    @Test
    public void theMenuTogglesMusicAndSoundRestartsWithoutTheIntroAndExits() {
        GameDriver.play(() -> {
            ResultScene board = go(3);
            press(pending().get(0), "okButton");
            boolean music = AudioManager.isMusicEnabled(), sound = AudioManager.isSoundEnabled();
            press(board, "menuButton");
            ShopMenuStage menu = (ShopMenuStage) pending().get(0);
            press(menu, "musicToggle");
            press(menu, "soundToggle");
            assertEquals(!music, AudioManager.isMusicEnabled());
            assertEquals(!sound, AudioManager.isSoundEnabled());
            // Restart builds a new scene, and no intro popup is queued.
            press(menu, "restartButton");
            frames(60);
            ResultScene again = (ResultScene) currentScene();
            assertNotSame(board, again);
            assertTrue(EffectManager.getInstance().isEmpty());
            press(again, "menuButton");
            press(pending().get(0), "exitButton");
            frames(60);
            assertTrue(currentScene() instanceof LevelSelectScene);
        });
    }

    @Test
    public void eachTutorialShowsItsStepsAdvancesOnTheirTargetsAndTheBoardPlaysOn() {
        GameDriver.play(() -> {
            //pack 0 level, scene, tutorial tier
            int[][] tutorials = {{0, 5, 0}, {1, 6, 1}, {2, 8, 3}, {4, 9, 4}, {5, 7, 2}, {9, 10, 5}};
            for (int[] t : tutorials) {
                TierResult board = (TierResult) go(t[0]);
                assertEquals(t[1], SceneManager.getInstance().getCurrentId());
                // Entering the tutorial level marks its tier done.
                assertTrue(GameData.getInstance().isTutorialDone(t[2]));
                LevelStage steps = field(board, "steps");
                int count = GameDriver.<List<?>>field(steps, "levels").size(), shown = 0;
                // Each step is either a message answered with okButton when there is no target, or
                // a tap on its target. Capping shown stops a step that never advances from looping
                // forever.
                while (!steps.isDone() && shown <= count) {
                    SceneNode target = steps.currentTarget();
                    if (target == null)
                        press(field(steps, "currentLevel"), "okButton");
                    else
                        tap(target);
                    shown++;
                }
                // Every step advanced after exactly one action.
                assertEquals(count, shown);
                EffectManager.getInstance().clear();
                //its cascades settle, however long they run: it waits for the player, or shows the
                //victory if the tutorial's moves already reached the level's goals
                int state = GameDriver.<Integer>field(board, "state");
                // Runs at most 900 frames, waiting for state 0 or state 5.
                for (int i = 0; i < 900 && state != 0 && state != 5; i++) {
                    frames(1);
                    state = GameDriver.<Integer>field(board, "state");
                }
                assertTrue(state == 0 || (state == 5 && BoardRules.isWon(board.goals)));
                // LevelState keeps scene id 2 while SceneManager's current id is the tutorial's
                // own.
                assertEquals(2, LevelState.getInstance().getSceneId());
            }
        });
    }
}
