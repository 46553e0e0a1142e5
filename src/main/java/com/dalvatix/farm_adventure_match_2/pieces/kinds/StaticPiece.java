/*
 * A fixed piece of kind 3 at level 4, clickable and interactive but flagged inactive, not visible
 * and not matchable; because it is inactive, activate ignores it.
 */
package com.dalvatix.farm_adventure_match_2.pieces.kinds;

import com.dalvatix.farm_adventure_match_2.assets2.graphics.GridRegions;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.pieces.Piece;

public class StaticPiece extends Piece
{
	public StaticPiece()
	{
		setKind(3);
		setTexture(GridRegions.tile3);		
		setFractionalSize(LevelState.getInstance().cellSize);
		configure(false, false, true, true, false, false, false, 4);
		fixed = true;
	}
}
