/*
 * Overlay 2.25 cells square that starts invisible, brightens to full alpha, then keeps blinking
 * between 0.75 and 1.
 */
package com.dalvatix.farm_adventure_match_2.scene.actors.effects;

import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;

public class BlinkSprite extends SceneNode
{
	/**
	 * Alpha changes by this amount per update, not scaled by deltaTime; starting from 0, it
	 * reaches 1 after about 134 updates.
	 */
	private float alphaStep = 0.0075f;

	public BlinkSprite()
	{
		setTexture(InterfaceRegions.blinkRegion);
		setSize(LevelState.getInstance().cellSize * 2.25f, LevelState.getInstance().cellSize * 2.25f);
		setAlpha(0f);
	}
	
	@Override
	public void update() 
	{
		super.update();
		
		if(getAbsoluteAlpha() >= 1f && alphaStep > 0f)
			alphaStep = -alphaStep;
		
		if(getAbsoluteAlpha() <= 0.75f && alphaStep < 0f)
			alphaStep = -alphaStep;
		
		setAlpha(getAbsoluteAlpha() + alphaStep);
	}
}
