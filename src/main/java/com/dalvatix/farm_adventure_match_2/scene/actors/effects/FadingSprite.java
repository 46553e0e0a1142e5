package com.dalvatix.farm_adventure_match_2.scene.actors.effects;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;

/**
 * Particle sweep down a board column; finishes after 25 time units, like LifetimeSprite.
 */
public class FadingSprite extends SceneNode 
{
	private float lifetime = 25f;
	
	public FadingSprite(int index)
	{	
		//для вертикальной линии рисуем только частицы, линию не рисуем
		setSize(LevelState.getInstance().cellSize, LevelState.getInstance().cellSize * LevelState.getInstance().rows);
		// Column index chooses the x offset in steps of cellSize; height is cellSize times
		// rows.
		setPosition(LevelState.getInstance().boardX + index * LevelState.getInstance().cellSize, LevelState.getInstance().boardY);	
		
		for(int i=0; i<5; i++)
		{
			ParticleSprite particle = new ParticleSprite(false);
			addChild(particle);
			particle.setCenteredX(0.7f);
		}
		
	}
	
	@Override
	public void update() 
	{
		super.update();
		
		lifetime -= GameConfig.deltaTime;
		if(lifetime <= 0f)
			finish();
	}
}
