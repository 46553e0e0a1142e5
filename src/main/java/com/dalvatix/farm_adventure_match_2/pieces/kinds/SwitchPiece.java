/*
 * A clickable piece of kind 2 with two stages. Triggering stage 1 switches it to stage 0, and
 * triggering stage 0 marks it pending, so Piece.update fades it out.
 */
package com.dalvatix.farm_adventure_match_2.pieces.kinds;

import com.dalvatix.farm_adventure_match_2.assets2.graphics.GridRegions;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.pieces.Piece;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SwitchPiece extends Piece
{
	private int stage = 0;	
	
	public SwitchPiece(int stage)
	{
		setKind(2);		
		setStage(stage);
		configure(false, false, false, true, true, false, false, 2);
		setAlpha(1.0f);
	}
	
	private void setStage(int stage)
	{		
		this.stage = stage;
		setTexture(imageForStage(stage));
		// Each stage change reapplies a size of 1.1 cells and snaps the piece to its current row
		// and column, which are both 0 during construction.
		setFractionalSize(LevelState.getInstance().cellSize * 1.1f);
		snapToCell(row, column);
	}
	
	private TextureRegion imageForStage(int stage)
	{
		switch (stage)
		{
			case 0:
				return GridRegions.tileSwitchOff;
				
			case 1:
				return GridRegions.tile2;
		}
		
		return null;
	}

	@Override
	public void triggerAction()
	{
		switch (stage)
		{
			case 0:
				actionPending = true;
				break;
				
			case 1:
				setStage(0);	
				break;
		}
	}
}
