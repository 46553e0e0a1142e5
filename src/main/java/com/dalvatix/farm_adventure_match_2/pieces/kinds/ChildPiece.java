/*
 * A clickable piece of kind 5 with three image stages that drops one stage each time its action is
 * triggered. At stage 0, triggering marks the piece pending, so Piece.update fades it out. Each
 * step down overlays the previous image as a child node that fades away over later updates.
 */
package com.dalvatix.farm_adventure_match_2.pieces.kinds;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.GridRegions;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.pieces.Piece;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ChildPiece extends Piece
{
	/**
	 * stage picks the image (0 to 2); childStage is 1 while the fading overlay exists and 0
	 * otherwise.
	 */
	private int stage = 0, childStage = 0;
	private SceneNode child = null;
	
	public ChildPiece(int stage)
	{
		setKind(5);		
		this.stage = stage;
		
		updateTexture();
		setFractionalSize(LevelState.getInstance().cellSize);		
		configure(true, false, false, true, true, false, false, 3);		
	}
	
	private TextureRegion imageForStage(int stage)
	{
		switch (stage)
		{
			case 0:
				return GridRegions.tileChildStage0;
				
			case 1:
				return GridRegions.tile5;
				
			case 2:
				return GridRegions.tileChildStage2;																				
		}
		
		// Stages outside 0 to 2 give no texture.
		return null;
	}

	private void updateTexture()
	{		
		setTexture(imageForStage(stage));
	}
	
	//overlay of the previous image that fades out in update()
	private void showChild(TextureRegion image)
	{
		if (child != null) removeChild(child);
		child = new SceneNode(image);		
		child.setSize(LevelState.getInstance().cellSize, LevelState.getInstance().cellSize);
		addChild(child);
		childStage = 1;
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
				stage = 0;
				showChild(getTexture());			
				break;
				
			case 2:
				stage = 1;
				showChild(getTexture());	
				break;
		}
		
		updateTexture();
	}
	
	
	@Override
	public void update()
	{
		super.update();
		
		if (childStage != 1) return;
		
		// At 0.07 alpha per deltaTime, a fully opaque overlay fades out in about 15 ticks at
		// deltaTime 1.
		child.setAlpha(child.getAlpha() - 0.07f * GameConfig.deltaTime);
		
		if (child.getAlpha() == 0)
		{
			removeChild(child);
			child = null;
			childStage = 0;
		}
	}
}
