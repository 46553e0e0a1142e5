/*
 * Checks LevelState.getSceneId against the tutorial table. For type 0, a listed level gives scene
 * 5 plus its tier until that tier's tutorial is done, and scene 2 after that.
 */
package com.dalvatix.farm_adventure_match_2.board;

import static org.junit.Assert.assertEquals;

import com.dalvatix.farm_adventure_match_2.core.GameUtils;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelStateTest {
    @Test
    public void firstPackLevelsOpenTheirTutorialSceneUntilItIsDone() {
        GameUtils.init(RuntimeEnvironment.getApplication());
        // Clearing preferences before init means no tutorial starts out as done.
        GameUtils.getPreferences().edit().clear().commit();
        GameData.getInstance().init();
        LevelState state = LevelState.getInstance();
        // level -> tutorial tier; its scene is 5 + tier (SceneFactory)
        int[][] tutorials = {{0, 0}, {1, 1}, {2, 3}, {4, 4}, {5, 2}, {9, 5}};

        state.type = 0;
        for (int[] t : tutorials) {
            state.level = t[0];
            assertEquals(5 + t[1], state.getSceneId());
        }
        // Level 3 is not in the table, and type 1 has no tutorials, so both give scene 2.
        state.level = 3;
        assertEquals(2, state.getSceneId());
        state.type = 1;
        state.level = 0;
        assertEquals(2, state.getSceneId());

        state.type = 0;
        for (int[] t : tutorials) {
            // Each tier is completed before its level is checked. For example, level 2 (tier 3)
            // gives scene 8 before completion and scene 2 after.
            GameData.getInstance().completeTutorial(t[1]);
            state.level = t[0];
            assertEquals(2, state.getSceneId());
        }
    }
}
