/*
 * Wraps a particle effect in a scene node. The constructor scales and starts the effect. Each
 * update advances it and flags the node finished once it completes, and each draw places it at the
 * node's centre.
 */
package com.dalvatix.farm_adventure_match_2.scene;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ParticleNode extends SceneNode
{
    private ParticleEffect effect;

    public ParticleNode(ParticleEffect effect, float widthScaleFactor)
    {
        this.effect = effect;
        // The scale is relative to a 1280-pixel-wide reference, so a 640-wide screen with factor 1
        // draws the effect at half size.
        this.effect.scaleEffect(GameConfig.screenWidth / 1280.0f * widthScaleFactor);
        this.effect.start();
    }

    @Override
    public void drawTexture(SpriteBatch spriteBatch)
    {
        super.drawTexture(spriteBatch);

        // Node y grows downward, so the centre is flipped against screenHeight into the effect's
        // y-up space.
        effect.setPosition(getCenterX(), GameConfig.screenHeight - this.getCenterY());
        effect.draw(spriteBatch);
    }

    @Override
    public void update()
    {
        super.update();

        // Advances by the frame time: deltaTime units of 1/60 s.
        effect.update(0.016666668f * GameConfig.deltaTime);

        // Only sets the finished flag; whoever holds the node acts on it.
        if(effect.isComplete())
            finish();
    }
}
