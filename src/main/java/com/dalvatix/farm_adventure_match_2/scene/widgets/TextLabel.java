/*
 * Draws a single line of text with a bitmap font. setText measures the text with GlyphLayout to
 * set the node's width and height, and it skips the work when neither the text nor the font
 * changed. Drawing goes through a BitmapFontCache that is rebuilt only when the absolute position,
 * font or text differ from the last build. Y is flipped against GameConfig's screen height for the
 * cache.
 */
package com.dalvatix.farm_adventure_match_2.scene.widgets;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TextLabel extends SceneNode {
    private BitmapFont font;
    private String text = "";
    protected Color color = new Color(1f, 1f, 1f, 1f);

    /**
     * These record the last measurement, so setText can return early when called again with the
     * same font and text.
     */
    private BitmapFont lastFont = null;
    private String lastText = null;
    /**
     * These record what the current cache was built from; rebuildCache compares against them.
     */
    private float cachedX, cachedY;
    private BitmapFont cachedFont;
    private String cachedText;
    private BitmapFontCache cache = null;

    public TextLabel(BitmapFont font) {
        setFont(font);
        setText("");
    }

    public TextLabel(BitmapFont font, String text) {
        setFont(font);
        setText(text);
    }

    public BitmapFont getFont() {
        return font;
    }

    public void setFont(BitmapFont font) {
        this.font = font;
        // The font now differs from lastFont, so the early return in setText cannot fire and the
        // text is measured again with the new font.
        setText(this.text);
    }

    public void setText(String text) {
        // text must be non-null because equals is called on it. On the first call lastText is
        // null, so the text is always measured.
        if (text.equals(lastText) && lastFont != null && font == lastFont)
            return;
        this.text = text;
        lastText = this.text;
        lastFont = font;
        // The layout has no wrap width, so the size is that of the unwrapped text.
        GlyphLayout layout = new GlyphLayout(font, this.text);
        setWidth(layout.width);
        setHeight(layout.height);
    }

    public String getText() {
        return text;
    }

    @Override
    protected void drawTexture(SpriteBatch batch) {
        rebuildCache();
        if (cache == null) return;
        // The alpha is multiplied by the node's absolute alpha, so fades applied higher in the
        // tree carry into the text.
        cache.setColors(color.r, color.g, color.b, color.a * getAbsoluteAlpha());
        cache.draw(batch);
        cache.setColors(1f, 1f, 1f, 1f);
    }

    // rebuilds the font cache when position, font or text have changed
    private void rebuildCache() {
        // The checks use exact float equality, so any change in absolute position, even a fraction
        // of a pixel, forces a rebuild.
        if (cache != null && cachedX == getAbsoluteX()
                && cachedY == getAbsoluteY() && cachedFont == font
                && cachedText.equals(text)) return;
        if (cache != null)
            cache.clear();
        cache = new BitmapFontCache(font);
        // The cache takes y from the bottom of the screen; for example, screenHeight 800 and
        // absolute y 100 place the text at 700.
        cache.setText(text, getAbsoluteX(), GameConfig.screenHeight - getAbsoluteY());
        cachedX = getAbsoluteX();
        cachedY = getAbsoluteY();
        cachedFont = font;
        cachedText = text;
    }

    @Override
    public void update() {
        super.update();
    }
}
