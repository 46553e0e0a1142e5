/*
 * Centered banner, 0.9 of the screen width wide, that plays the bonus time sound when created. Its
 * phase moves from fade-in to a hold of holdTimer to fade-out, and it finishes once alpha reaches
 * 0. It drifts along y in every phase. Twenty drift particles are scattered over it with a delay
 * of 120 before they fade, and finished ones are dropped from the list.
 */
package com.dalvatix.farm_adventure_match_2.scene.actors.effects;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;

import java.util.ArrayList;

public class PulseEffect extends SceneNode
{
    
    /**
     * Length of phase 1 in units of deltaTime.
     */
    private float holdTimer = 80f;
    private int phase = 0;

    private ArrayList<DriftParticle> particleList = new ArrayList<DriftParticle>();
    private float riseStep;
    
    public PulseEffect()
    {
        setTexture(InterfaceRegions.pulseRegion);
        setWidthKeepRatio(0.9f);
        setCenteredPosition(0.5f, 0.5f);
        setAlpha(0f);
   
        // Tied to screen width: at width 1000, the banner moves 1 unit per unit of deltaTime.
        riseStep = GameConfig.screenWidth * 0.001f;
        
        spawnParticles();
     
        AudioManager.playSound(AudioManager.bonusTimeSound);
      
        
    }  

    private void spawnParticles()
    {
        for(int i=0; i<20; i++)
        {
            
            DriftParticle particle = new DriftParticle();
            
        	addChild(particle);
        	
            particle.setDelay(120f);
            particle.setWidthKeepRatio(0.05f);
            // Particle centers fall within 0.1 to 0.9 of the banner on both axes, which keeps them
            // off its edges.
            particle.setCenteredPosition((float)Math.random() * 0.8f + 0.1f, 0.1f+(float)Math.random() * 0.8f);
        	
        	    particleList.add(particle);
        }
    }
    
    @Override
    public void update() 
    {
        super.update();

        switch (phase) 
        {
        case 0:
            // Alpha steps by a fixed 0.05 per update, so each fade takes about twenty updates
            // whatever deltaTime is, while the hold depends on deltaTime.
            setAlpha(getAlpha() + 0.05f);
            if (getAlpha() == 1f) 
            {
                phase = 1;

       
            }

            break;

        case 1:
            holdTimer -= GameConfig.deltaTime;
            if (holdTimer <= 0f) 
            {
                phase = 2;

            }

            break;

            
        case 2:
            setAlpha(getAlpha() - 0.05f);
            if (getAlpha() == 0f) 
            {
                finish();

            }

            break;

        }
        
        for(int i=0; i<particleList.size(); i++)
        {
            if(particleList.get(i).isFinished())
            {
            	particleList.remove(i);
            	i--;
            }
        }
        
        // Applied in every phase, including the update in which finish is called.
        translateY(-riseStep * GameConfig.deltaTime);
    }	

}
