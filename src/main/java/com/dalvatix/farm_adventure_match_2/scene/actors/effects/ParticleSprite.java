package com.dalvatix.farm_adventure_match_2.scene.actors.effects;

import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.shader.effects.RandomShaderEffect;

/**
 * Spans a whole row when horizontal is true, or a whole column when false, in cellSize units.
 */
public class ParticleSprite extends SceneNode 
{

	public ParticleSprite(boolean horizontal)
	{		
		setTexture(horizontal ? InterfaceRegions.sparkleBrightRegion : InterfaceRegions.sparkleDimRegion);
		setMask(new RandomShaderEffect(horizontal));
		
		// true gives cellSize*columns by cellSize; false gives cellSize by cellSize*rows.
		setSize(LevelState.getInstance().cellSize * (horizontal ? LevelState.getInstance().columns : 1f), LevelState.getInstance().cellSize * (!horizontal ? LevelState.getInstance().rows : 1f));
		
	}
}
