package com.dalvatix.farm_adventure_match_2.scene;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.i;

public class ParticleNode extends SceneNode
{
    private ParticleEffect effect;

    public ParticleNode(ParticleEffect effect, float widthScaleFactor)
    {
        this.effect = effect;
        // The effect is scaled against a 1280-wide reference. A 640-wide screen with a factor of 1
        // gives a scale of 0.5.
        this.effect.b(GameConfig.screenWidth / 1280.0f * widthScaleFactor);
        this.effect.a();
    }

    @Override
    public void drawTexture(i spriteBatch)
    {
        super.drawTexture(spriteBatch);

        // The effect is centred on the node, with y flipped to bottom-up coordinates.
        effect.a(getCenterX(), GameConfig.screenHeight - this.getCenterY());
        effect.a(spriteBatch);
    }

    @Override
    public void update()
    {
        super.update();

        // Advances by a fixed 1/60 s step scaled by timeScale, independent of the real frame time.
        effect.a(0.016666668f * GameConfig.timeScale);

        // finish only sets a flag; removing the node from its parent happens elsewhere.
        if(effect.b())
            finish();
    }
}
