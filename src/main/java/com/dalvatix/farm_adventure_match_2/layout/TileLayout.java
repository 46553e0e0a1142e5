/*
 * Describes the level packs: a texture for each pack, its level count, where its levels start in
 * one global level list, and how many stars unlock it. Pack offsets come from countLevelsBefore,
 * which sums getLevelCount over the earlier packs. getLevelData and getStarsToUnlock both build on
 * that sum.
 */
package com.dalvatix.farm_adventure_match_2.layout;

import com.dalvatix.farm_adventure_match_2.assets2.graphics.AdventureRegions;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.levels.LevelDataProvider;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TileLayout {

	public static TextureRegion getCurrentTexture() {
		return getTexture(LevelState.getInstance().type);
	}

	/**
	 * A pack outside 0 to 10 falls back to the first pack's texture.
	 */
	public static TextureRegion getTexture(int pack) {
		switch (pack) {
		case 0:
			return AdventureRegions.adventuresA1;
		case 1:
			return AdventureRegions.adventuresA2;
		case 2:
			return AdventureRegions.adventuresB1;
		case 3:
			return AdventureRegions.adventuresB2;
		case 4:
			return AdventureRegions.adventuresC1;
		case 5:
			return AdventureRegions.adventuresC2;
		case 6:
			return AdventureRegions.adventuresD1;
		case 7:
			return AdventureRegions.adventuresD2;
		case 8:
			return AdventureRegions.adventuresE1;
		case 9:
			return AdventureRegions.adventuresE2;
		case 10:
			return AdventureRegions.adventuresF;
		default:
			return AdventureRegions.adventuresA1;
		}
	}

	public static String getLevelData(int pack, int level) {
		// Turns a pack-relative level into a global index. For example, pack 2 level 5 gives 60 +
		// 60 + 5 = 125.
		return LevelDataProvider.getLevelData(countLevelsBefore(pack) + level);
	}

	public static int getLevelCount(int pack) {
		switch (pack) {
		case 0:
			return 60;
		case 1:
			return 60;
		case 2:
			return 96;
		case 3:
			return 96;
		case 4:
			return 120;
		case 5:
			return 120;
		case 6:
			return 144;
		case 7:
			return 144;
		case 8:
			return 156;
		case 9:
			return 156;
		case 10:
			return 216;

		default:
			// An unknown pack counts 0 levels, so for pack numbers past 10 the offset stops
			// growing.
			return 0;

		}
	}

	public static int getStarsToUnlock(int pack) {
		// Requires 75% of the maximum of 3 stars per level over all earlier packs, truncated. Pack
		// 2 needs 120 * 3 * 0.75 = 270, and pack 0 needs 0.
		return (int) (countLevelsBefore(pack) * 3 * 0.75f);
	}

	// Sum of the level counts of all packs before the given one
	private static int countLevelsBefore(int pack) {

		int result = 0;

		// A pack of 0 or less skips the loop and gives 0.
		for (int i = 0; i < pack; i++)
			result += getLevelCount(i);

		return result;
	}
}
