/*
 * Checks how TileLayout divides the global level data into 11 packs. Gdx.files is set so the files
 * can be read without a running application. For each pack, the first and last levels must equal
 * LevelDataProvider entries at the running offset. The last level must not be blank, and the
 * unlock stars must follow the pack's offset. The sizes of all packs must sum to 1368.
 */
package com.dalvatix.farm_adventure_match_2.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.dalvatix.farm_adventure_match_2.levels.LevelDataProvider;

import org.junit.Test;

public class TileLayoutTest {
    @Test
    public void eachPackReadsItsOwnSliceOfTheLevelData() {
        Gdx.files = new Lwjgl3Files();
        int before = 0;
        for (int pack = 0; pack < 11; pack++) {
            int size = TileLayout.getLevelCount(pack);
            assertEquals(LevelDataProvider.getLevelData(before), TileLayout.getLevelData(pack, 0));
            assertEquals(LevelDataProvider.getLevelData(before + size - 1), TileLayout.getLevelData(pack, size - 1));
            assertFalse(TileLayout.getLevelData(pack, size - 1).trim().isEmpty());
            // a pack unlocks at three quarters of the stars of the packs before it
            assertEquals((int) (before * 3 * 0.75f), TileLayout.getStarsToUnlock(pack));
            before += size;
        }
        assertEquals(1368, before);
    }
}
