/*
 * A draggable, falling piece of kind 4 at level 1, marked settling so that once an action is
 * pending it finishes moving before it fades out.
 */
package com.dalvatix.farm_adventure_match_2.pieces.kinds;

import com.dalvatix.farm_adventure_match_2.assets2.graphics.GridRegions;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.pieces.Piece;

public class SpecialPiece extends Piece
{
	public SpecialPiece()
	{
		setKind(4);
		setTexture(GridRegions.tile4);
		setFractionalSize(LevelState.getInstance().cellSize);
		configure(true, true, false, false, true, false, true, 1);		
		markSettling();
	}
}
