package com.dalvatix.farm_adventure_match_2.scene.actors.effects;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;

/**
 * Particle sweep along a board row; finishes after 25 time units.
 */
public class LifetimeSprite extends SceneNode 
{
	private float lifetime = 25f;
	
	public LifetimeSprite(int index)
	{		
		//для горизонтальной линии рисуем только частицы, линию не рисуем
		setSize(LevelState.getInstance().cellSize * LevelState.getInstance().columns, LevelState.getInstance().cellSize);
		// Row index chooses the y offset in steps of cellSize; width is cellSize times columns.
		setPosition(LevelState.getInstance().boardX, LevelState.getInstance().boardY + index * LevelState.getInstance().cellSize);	

		for(int i=0; i<5; i++)
		{
			ParticleSprite particle = new ParticleSprite(true);
			addChild(particle);
			particle.setCenteredY(0.78f);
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
