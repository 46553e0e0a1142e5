/*
 * Checks that progress pushed under one player id comes back only for that id. The test fills
 * GameData with 300 gold, two of item 0 and stars for levels 0 and 1, then pushes it as player-a.
 * It wipes the preferences and GameData and expects nothing from a player-b manager. It then
 * expects the saved values back from a player-a manager.
 */
package com.dalvatix.farm_adventure_match_2.social;

import static org.junit.Assert.assertEquals;

import com.dalvatix.farm_adventure_match_2.core.GameUtils;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CloudSaveManagerTest {
    @Test
    public void pushedProgressIsImportedForTheSamePlayerOnly() {
        GameUtils.init(RuntimeEnvironment.getApplication());
        GameData data = GameData.getInstance();
        data.init();
        data.addGold(300);
        data.addItem(0, 2);
        data.setStars(0, 0, 3);
        data.setStars(0, 1, 2);
        new CloudSaveManager("player-a").pushProgress();

        // Both the stored preferences and the in-memory data are emptied, so any value seen
        // afterwards must come from the cloud import.
        GameUtils.getPreferences().edit().clear().commit();
        data.init();
        new CloudSaveManager("player-b");
        assertEquals(0, data.getGold());

        new CloudSaveManager("player-a");
        assertEquals(300, data.getGold());
        assertEquals(2, data.getItemCount(0));
        assertEquals(2, data.getStars(0, 1));
        assertEquals(1, data.getProgressIndex(0));
    }
}
