/*
 * Maps a bonus index from 0 to 4 to its icon, its hint text in the current language and its gold
 * price, so one index can be passed to all three static lookups. An index outside those cases
 * gives null, an empty string or 0.
 */
package com.dalvatix.farm_adventure_match_2.assets;

import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ResourceLookup {

	public static TextureRegion getTexture(int index) {

		switch (index) {

		case 0:
			return InterfaceRegions.collectCellBonusIcon;
		case 1:
			return InterfaceRegions.swapBonusIcon;
		case 2:
			return InterfaceRegions.rowColumnBonusIcon;
		case 3:
			return InterfaceRegions.allTypeBonusIcon;
		case 4:
			return InterfaceRegions.goldBonusIcon;
		}

		return null;
	}

	public static String getLabel(int index) {

		switch (index) {
		case 0:
			// Each hint is an array with one entry per language, read at the shared
			// LocalizedText.currentIndex.
			return LocalizedText.collectCellHint[LocalizedText.currentIndex];
		case 1:
			return LocalizedText.swapHint[LocalizedText.currentIndex];
		case 2:
			return LocalizedText.collectRowColumnHint[LocalizedText.currentIndex];
		case 3:
			return LocalizedText.collectAllTypeHint[LocalizedText.currentIndex];
		case 4:
			return LocalizedText.spendGoldBonusHint[LocalizedText.currentIndex];
		}

		return "";
	}
	
	public static int getPrice(int index) {
		switch (index) {
		case 0:
			return 40;
		case 1:
			return 60;
		case 2:
			return 80;
		case 3:
			return 80;
		}

		// Index 4 has no case here, so it costs 0, just like any unknown index.
		return 0;
	}
}
