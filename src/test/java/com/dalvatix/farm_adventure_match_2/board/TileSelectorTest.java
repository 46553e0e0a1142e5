/*
 * A plain JVM test of TileSelector that needs no GL. fakeGridRegions puts 16 blank TextureRegions
 * into GridRegions' private static array, so each picked texture maps back to its cell index. The
 * test then calls pickTiles 300 times. Each time it requires five distinct valid cells, with at
 * most one cell from any lookalike group.
 */
package com.dalvatix.farm_adventure_match_2.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.GridRegions;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TileSelectorTest {
    /** Gives GridRegions 16 texture-less regions (no GL needed), so a fruit image maps back to its cell index. */
    public static List<TextureRegion> fakeGridRegions() throws Exception {
        TextureRegion[] regions = new TextureRegion[16];
        for (int i = 0; i < regions.length; i++) regions[i] = new TextureRegion();
        // The static field stays replaced for any later code in the same JVM.
        Field field = GridRegions.class.getDeclaredField("gridRegions");
        field.setAccessible(true);
        field.set(null, regions);
        return Arrays.asList(regions);
    }

    @Test
    public void picksFiveDistinctFruitsNeverTwoOfOneLookalikeGroup() throws Exception {
        List<TextureRegion> cells = fakeGridRegions();
        // Cell 0 belongs to no group.
        int[][] lookalikes = {{5, 11, 6, 15}, {8, 3, 13}, {4, 12, 7}, {14, 2, 9}, {10, 1}};
        for (int run = 0; run < 300; run++) {
            TileSelector.pickTiles();
            Set<Integer> picked = new HashSet<Integer>();
            // An index of -1 would mean a texture outside the fakes; the range assertion rejects
            // it.
            for (int k = 0; k < 5; k++) picked.add(cells.indexOf(TileSelector.getTexture(k)));
            assertEquals(5, picked.size());
            assertTrue(picked.stream().allMatch(i -> i >= 0 && i < 16));
            for (int[] group : lookalikes)
                assertTrue(Arrays.stream(group).filter(picked::contains).count() <= 1);
        }
    }
}
