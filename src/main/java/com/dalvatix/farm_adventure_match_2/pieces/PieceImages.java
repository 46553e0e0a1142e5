/*
 * Maps a piece kind number to its grid texture region: kinds 2 to 5 get their own tile, and every
 * other kind, including 6 and 7, gets the default tile.
 */
package com.dalvatix.farm_adventure_match_2.pieces;

import com.dalvatix.farm_adventure_match_2.assets2.graphics.GridRegions;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PieceImages
{
	public static TextureRegion imageForKind(int kind)
	{
		switch (kind)
		{
			case 2:
				return GridRegions.tile2;
				
			case 3:
				return GridRegions.tile3;
				
			case 4:
				return GridRegions.tile4;										
			
			case 5:
				return GridRegions.tile5;
				
			case 6:
				return GridRegions.tileDefault;
				
			case 7:
				return GridRegions.tileDefault;
		}
		
		return GridRegions.tileDefault;
	}
}
