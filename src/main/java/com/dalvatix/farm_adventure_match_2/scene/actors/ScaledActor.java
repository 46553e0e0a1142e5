/*
 * Sprite that covers the screen at its texture's aspect ratio and sits centered; each constructor
 * only picks the texture source before the shared fitting step.
 */
package com.dalvatix.farm_adventure_match_2.scene.actors;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.layout.TileLayout;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;

public class ScaledActor extends SceneNode
{
	public ScaledActor()
	{
		setTexture(TileLayout.getCurrentTexture());
		coverScreen();
	}
	
	public ScaledActor(TextureRegion region)
	{
		setTexture(region);
		
		coverScreen();
	}	
	
	public ScaledActor(Texture texture)
	{
		loadTexture(texture);
		coverScreen();
	}
	
	
	/**
	 * Fits by width first and refits by height only when the result is too short, so any overflow
	 * lands on one axis and centering splits it evenly.
	 */
	private void coverScreen()
	{
		setWidthKeepRatio(1f);
		
		// If the width fit leaves the height under GameConfig.screenHeight, refit by height
		// instead.
		if(getHeight() < GameConfig.screenHeight)
		{
			setHeightKeepRatio(1f);
		}
		
		setCenteredPosition(0.5f, 0.5f);
	}

}
