/*
 * Delayed pop-in for a target node. The target is hidden at construction; after a delay set by
 * type, this effect plays that type's sound, raises the target's alpha, and makes its scale
 * overshoot and then settle back. When growth stops, it scatters ten drift particles over the
 * target. Finished particles are removed on every update, even after the pop-in is done.
 */
package com.dalvatix.farm_adventure_match_2.scene.actors.effects;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;

import java.util.ArrayList;

public class BurstEffect extends SceneNode
{
	private float alphaStep = 0.05f;
	private float scaleStep = 0.05f;
	private boolean popInDone = false;
	
	private boolean soundPlayed = false;
	private float delay = 0f;
	private int type = 0;
	private ArrayList<DriftParticle> particleList = new ArrayList<DriftParticle>();
	private SceneNode target;
	  
	public BurstEffect(SceneNode target, int type)
	{
		this.target = target;
		this.target.setAlpha(0f);	
		this.type = type;
		
		// Type 0 waits 30, type 1 waits 50 and type 2 waits 70 units of deltaTime.
		delay = 30 + 20*this.type;
	}
	
	private void spawnParticles()
	{
	    for(int i=0; i<10; i++)
		{
			DriftParticle particle = new DriftParticle();
			target.addOverlay(particle);
			particle.setWidthKeepRatio(0.25f);
			particle.setCenteredPosition(0.5f, 0.45f);
			particleList.add(particle);
		}
	    
	}
	  
	@Override
	public void update() 
	{
		super.update();
		
		for(int i=0; i<particleList.size(); i++)
		{
		    if(particleList.get(i).isFinished())
		    {
		        target.removeChild(particleList.get(i));
		        particleList.remove(i);
		        // Stepping back keeps the loop on the element that shifted into the removed slot.
		        i--;
		    }	
		}
		
		if(popInDone) return;
		
		delay -= GameConfig.deltaTime;
		if(delay > 0f)
			return;	  
		
		if(!soundPlayed)
		{
			// Types other than 0 to 2 play no sound but still pop in.
			switch(type)
			{
				case 0:
					AudioManager.playSound(AudioManager.star1Sound);
					break;
				case 1:
					AudioManager.playSound(AudioManager.star2Sound);
					break;
				case 2:
					AudioManager.playSound(AudioManager.star3Sound);
					break;
	    }
	    
		    soundPlayed = true;
	}
		
		target.setAlpha(target.getAlpha() + alphaStep);
		
		target.setScaleX(target.getScaleX() + scaleStep);
		
		// scaleStep shrinks by 0.005 each tick, so the scale grows by 0.05, 0.045 and so on, then
		// turns back and shrinks.
		float value = scaleStep;
		// Starting from scale 1, the scale peaks near 1.275 after eleven updates and returns to 1
		// about ten updates later.
		scaleStep -= 0.005f;
		
		// spawn particles once the scale stops growing
		if(scaleStep <= 0f && value > 0f)
		    spawnParticles();
			
		
		// The pop-in ends only once alpha is full, growth has reversed and scale is back at or
		// below 1, which is then pinned to exactly 1.
		if(target.getAbsoluteAlpha() == 1f && scaleStep < 0f && target.getScaleX() <= 1f)
		  {
			  target.setScaleX(1f);
			  popInDone = true;
		  }
	  }
}
