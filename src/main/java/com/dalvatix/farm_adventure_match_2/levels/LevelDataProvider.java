package com.dalvatix.farm_adventure_match_2.levels;

import com.badlogic.gdx.Gdx;

/**
 * The data of every level, one line each in levels/Levels.txt, all packs in a row: "moves target"
 * then the level's tokens (see BoardRules.readLevel).
 */
public class LevelDataProvider {

    private static String[] levels;

    public static String getLevelData(int index) {
        // Read once, on the first level asked for.
        if (levels == null)
            levels = Gdx.files.internal("levels/Levels.txt").readString("UTF-8").split("\n");
        // The index counts from 0 across all packs. A '\r' left by Windows line ends is removed by
        // readLevel's trim.
        return levels[index];
    }
}
