/*
 * Draws many regions as one prebuilt SpriteCache block instead of through the sprite batch. Call
 * startCache, then drawRegion for each region, then finishCache, before the first draw. Draw
 * replaces SceneNode's, so colour, children, overlays and this node's own texture are not drawn.
 */
package com.dalvatix.farm_adventure_match_2.scene;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteCache;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TextureNode extends SceneNode
{
    private SpriteCache cache = new SpriteCache();

    /**
     * Stays -1 until finishCache stores the id that endCache returns.
     */
    private int cacheId = -1;

    public void startCache()
    {
        cache.beginCache();
    }

    @Override
    public void draw(SpriteBatch spriteBatch)
    {
        // SpriteCache renders on its own, so the batch is ended first and begun again even when
        // drawing throws, since the exception is caught and printed.
        spriteBatch.end();

        try
        {
            Gdx.gl.glEnable(GL20.GL_BLEND);
            cache.begin();
            cache.draw(cacheId);
            cache.end();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        spriteBatch.begin();
    }

    public void drawRegion(TextureRegion region, float newX, float newY, float newWidth, float newHeight)
    {
        float matchX = newX;
        // Flips y-down input to y-up: screen height 720, y 100 and height 50 give 570.
        float matchY = GameConfig.screenHeight - (newY + newHeight);
        float matchWidth = newWidth;
        float matchHeight = newHeight;

        cache.add(region, matchX, matchY, matchWidth, matchHeight);
    }

    /**
     * Closes the cache and remembers its index for drawing.
     */
    public void finishCache()
    {
        cacheId = cache.endCache();
    }

}
