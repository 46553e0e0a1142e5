/*
 * Tests of GameData's stored state. Before each test, preferences are cleared and the singleton is
 * re-initialised. Calling init again later reloads what was saved, which shows whether each change
 * persisted.
 */
package com.dalvatix.farm_adventure_match_2.logic.game.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvatix.farm_adventure_match_2.core.GameUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
    private GameData data;

    @Before
    public void setUp() {
        GameUtils.init(RuntimeEnvironment.getApplication());
        GameUtils.getPreferences().edit().clear().commit();
        data = GameData.getInstance();
        data.init();
    }

    @Test
    public void goldAndItemsClampAtZeroAndSurviveReload() {
        data.addGold(100);
        data.addGold(-30);
        // Item 2 goes 3 - 5 and clamps to 0. Gold goes 100 - 30 = 70, then 70 - 500 clamps to 0.
        data.addItem(2, 3);
        data.addItem(2, -5);
        data.addItem(1, 4);
        assertEquals(70, data.getGold());
        data.addGold(-500);

        data.init();
        assertEquals(0, data.getGold());
        assertEquals(0, data.getItemCount(2));
        assertEquals(4, data.getItemCount(1));
    }

    @Test
    public void starsSetTheProgressAndSurviveReload() {
        assertEquals(-1, data.getProgressIndex(0));
        data.setStars(0, 0, 3);
        data.setStars(0, 1, 1);
        data.setStars(0, 3, 2);

        data.init();
        // Index 1 means levels 0 and 1 hold stars while level 2 has none. The total is 3 + 1 + 2 =
        // 6 stars.
        assertEquals(1, data.getProgressIndex(0));
        assertEquals(6, data.getTotalStars());
        assertEquals(2, data.getTotalProgress());
        assertEquals(2, data.getStars(0, 3));
    }

    @Test
    public void levelsStringRoundTripsThroughImport() {
        data.setStars(0, 0, 3);
        data.setStars(0, 1, 2);
        data.setStars(0, 2, 1);
        data.setStars(2, 0, 2);
        String levels = data.levelsToString();
        // The format is a pack number, a colon, then one star digit per level, with each pack
        // given the same way: pack 0 holds 3, 2, 1 and pack 2 holds 2.
        assertEquals("0:321:2:2", levels);

        GameUtils.getPreferences().edit().clear().commit();
        data.init();
        HashMap<String, Object> map = new HashMap<>();
        map.put("gold", 55);
        for (int i = 0; i <= 3; i++)
            map.put("bonus_" + i, i * 2);
        map.put("levels", levels);
        data.importFromMap(map);

        assertEquals(55, data.getGold());
        assertEquals(6, data.getItemCount(3));
        assertEquals(2, data.getStars(0, 1));
        // Pack 1 is absent from the string, so its levels keep 0 stars.
        assertEquals(0, data.getStars(1, 0));
        assertEquals(2, data.getStars(2, 0));
        assertEquals(levels, data.levelsToString());

        // no stars in pack 0: the string starts with the next pack
        GameUtils.getPreferences().edit().clear().commit();
        data.init();
        data.setStars(2, 0, 2);
        map.put("levels", data.levelsToString());
        assertEquals("2:2", map.get("levels"));
        // The star is cleared to 0 before import, so a result of 2 shows that import wrote it
        // back.
        data.setStars(2, 0, 0);
        data.importFromMap(map);
        assertEquals(2, data.getStars(2, 0));
    }

    @Test
    public void doneTutorialsSurviveReload() {
        data.completeTutorial(3);
        data.init();
        assertTrue(data.isTutorialDone(3));
        assertFalse(data.isTutorialDone(2));
    }
}
