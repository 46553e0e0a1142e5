/*
 * A matchable board tile that shows the texture for its index and animates itself on each update:
 * the base update runs first, then a pulse in scale and a swing in rotation while pulsing, and
 * both ease back once pulsing stops. requestAction gives the piece a random velocity and sets
 * actionPending, which halts the pulse; updateSettling then moves it under accelY until it drops
 * past the screen height and finishes. attach turns the piece into a bonus: it keeps the old
 * index, records a hit type, swaps the shader and adds a blinking overlay. drawSelf advances a
 * looping time value that is passed to the shader.
 */
package com.dalvatix.farm_adventure_match_2.pieces;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.GridRegions;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.board.TileSelector;
import com.dalvatix.farm_adventure_match_2.scene.actors.effects.BlinkSprite;

public class GamePiece extends Piece
{
    private int index;
    private boolean attached = false;
    
    private boolean locked = false;
    
    private int previousIndex = 0;
    
    private float swingSpeed = 0.75f;
    
    //shader
    private float  animTime = 0f;

    
    public GamePiece(int index)
    {
        setKind(1);
        configure(true, true, false, false, true, true, true, 1);
        
        setIndex(index);
    }

    /**
     * Re-applying the index also resets the size to one cell and the scale to 1.05, the resting
     * width that updatePulse returns to.
     */
    public void setIndex(int index)
    {
        this.index = index;
        applyTexture();

        setSize(LevelState.getInstance().cellSize, LevelState.getInstance().cellSize);
        
        setScaleX(1.05f);
    }
    
    
    private void applyTexture()
    {
        setTexture(TileSelector.getTexture(index));
    }
    
    /**
     * With width 100, velocityX falls between -7.5 and 7.5 and velocityY between -7.5 and 0,
     * giving a random sideways push and a non-positive vertical start.
     */
    private void randomizeVelocity()
    {
        velocityX = getWidth() * (-0.075f + (float)Math.random() * 0.15f);
        velocityY = -(float)Math.random() * 0.075f * getWidth();
    }
    
    
    public void lock()
    {
        locked = true;
    }
    
    @Override
    protected void updateSettling()
    {
        // Horizontal speed decays 2.5% per tick while accelY pulls velocityY each tick; the piece
        // finishes once below the screen height.
        velocityX *= 0.975f;
        velocityY += accelY * GameConfig.deltaTime;
        
        translate(velocityX * GameConfig.deltaTime, velocityY * GameConfig.deltaTime);
        // Scale grows by a fixed 0.005 per call, whatever the value of deltaTime.
        setScaleX(getScaleX() + 0.005f);
        
        rotate(velocityX * 3f * GameConfig.deltaTime);
        
        if(getAbsoluteY() >= GameConfig.screenHeight)
            finish();
    }
    
    private void updatePulse()
    {
        // Once actionPending is set, scale is left to updateSettling alone.
        if(actionPending)
            return;
        
        // The limit is checked before each step, so the scale can end slightly above 1.12;
        // shrinking, by contrast, clamps at exactly 1.05.
        if(pulsing && getScaleX() < 1.12f)
        {
            setScaleX(getScaleX() + GameConfig.deltaTime * 0.01f);
        }

        if(!pulsing && getScaleX() > 1.05f)
        {
        	setScaleX(getScaleX() - 0.01f * (GameConfig.deltaTime));
        	if(getScaleX() < 1.05f)
        		setScaleX(1.05f);
        }
    
        
    }

    /**
     * While pulsing, rotation changes by 0.75 per update and turns back after passing ±20. After
     * pulsing stops, it shrinks by 10% per update and snaps to 0 below 1 degree; starting from 20,
     * that takes 29 updates.
     */
    private void updateSwing()
    {
        if(pulsing)
        {
            setRotation(getRotation() + swingSpeed);
        
            if (getRotation() > 20f && swingSpeed > 0f) 
            {
                swingSpeed = -0.75f;
            }
            if (getRotation() < -20f && swingSpeed < 0f) 
            {
                swingSpeed = 0.75f;
            }
        }
        
        if (!pulsing && getRotation() != 0f) 
        {
            setRotation(getRotation() * 0.9f);
            if (Math.abs(getRotation()) < 1f)
                setRotation(0f);
        }
    
    }
    
    @Override
    public void update()
    {
        super.update();
        
        updatePulse();
        updateSwing();
    }
    
    
    @Override
    protected void drawSelf()
    {
        // At deltaTime 1, the value wraps back to 0 every 67 draws.
        animTime += 0.015f  * GameConfig.deltaTime;
        if(animTime >= 1f)
            animTime = 0f;
        
        setShaderUniform("u_dt", animTime);
    }
    

    //------------------------------------------------------------------------------------ bonus

    private boolean selected = false;
    private boolean consumed = false;
    private int hitType = 0;    


    public boolean isAttached()
    {
        return attached;
    }

    public int getHitType()
    {
        return hitType;
    }

    public boolean isLocked()
    {
        return locked;
    }
 
    public int getPreviousIndex()
    {
        return previousIndex;
    }
    
    
    public void select()
    {
        selected = true;
    }
    
    @Override
    public void resetTriggered()
    {
        super.resetTriggered();
        selected = false;
        consumed =  false;
    }
    
    @Override
    public void requestAction()
    {
        randomizeVelocity();
        actionPending = true;
    }
    
    //action
    public boolean isSelected()
    {
        return selected;
    }
    
    public void consume()
    {
        consumed = true;
    }
    
    public boolean isConsumed()
    {
        return consumed;
    }
    
    public int getIndex()
    {
        return index;
    }
    

    public void attach(int value)
    {
        // The index is saved before anything changes; setIndex is not called, so index keeps its
        // value.
        previousIndex = getIndex();
        
        attached = true;
        hitType = value;
     
        // Only hit type 4 replaces the texture; other types keep the tile's texture and change
        // just the shader.
        if(value == 4)
            setTexture(GridRegions.specialRegion);
        
        
        setShader(PieceTextures.shaderForHitType(hitType));
    
       
        //add blink effect
        BlinkSprite blinkSprite = new BlinkSprite();
        
        addOverlay(blinkSprite);
        blinkSprite.setCenteredPosition(0.5f, 0.5f);
    }

    public void setPreviousIndex(int i) 
    {
        previousIndex = i;
    }
}
