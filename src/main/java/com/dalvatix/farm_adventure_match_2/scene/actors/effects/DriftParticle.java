package com.dalvatix.farm_adventure_match_2.scene.actors.effects;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;

/**
 * Drifts by a random step up to about 0.005*screenWidth per axis per tick, rotating by the x step,
 * then fades after its delay.
 */
public class DriftParticle extends SceneNode
{
    private float delay;
    private float driftX, driftY;

    public DriftParticle()
    {
        setTexture(InterfaceRegions.driftRegion);
       
        driftX = (float)((Math.random() - 0.5d) * 0.01f * GameConfig.screenWidth);
        driftY = (float)((-0.5d + Math.random()) * 0.01f * GameConfig.screenWidth);
    }
    
    @Override
    public void update()
    {
        super.update();
       
        if(delay > 0f)
        {
            delay -= GameConfig.deltaTime;
        }else
        {
            // Fades at 0.025 per time unit, about 40 units from full alpha.
            setAlpha(getAlpha() - 0.025f * GameConfig.deltaTime);
        }
            
        
        // Exact comparison; finish depends on alpha being clamped at 0.
        if(getAlpha() == 0f)
            finish();
        
        translate(driftX, driftY); 
        rotate(driftX);
    }

    public void setDelay(float delay)
    {
        this.delay = delay;  
    }
}
