package com.dalvatix.farm_adventure_match_2.pieces;

import com.dalvatix.farm_adventure_match_2.assets2.Resources;
import com.badlogic.gdx.graphics.g2d.l;

public class PieceImages
{
	/**
	 * Kinds 6, 7 and any unlisted kind share the default tile.
	 */
	public static l imageForKind(int kind)
	{
		switch (kind)
		{
			case 2:
				return Resources.GridRegions.tile2;
				
			case 3:
				return Resources.GridRegions.tile3;
				
			case 4:
				return Resources.GridRegions.tile4;										
			
			case 5:
				return Resources.GridRegions.tile5;
				
			case 6:
				return Resources.GridRegions.tileDefault;
				
			case 7:
				return Resources.GridRegions.tileDefault;
		}
		
		return Resources.GridRegions.tileDefault;
	}
}
