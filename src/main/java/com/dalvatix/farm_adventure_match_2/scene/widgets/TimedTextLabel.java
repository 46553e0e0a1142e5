package com.dalvatix.farm_adventure_match_2.scene.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

/**
 * Label that wraps its text at a fixed width, centred; that width is held in wrapWidth.
 */
public class TimedTextLabel extends TextLabel {
    private float wrapWidth = 0;

    public TimedTextLabel(BitmapFont font, String text, float wrapWidth) {
        // Superclass construction calls setText before wrapWidth is assigned, so that first layout
        // uses a width of zero. The setText below re-measures with the real width.
        super(font);
        this.wrapWidth = wrapWidth;
        setText(text);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        // Width is the wrap width rather than the text width, and height is the wrapped height.
        setWidth(wrapWidth);
        GlyphLayout layout = new GlyphLayout(getFont(), text, color, wrapWidth, Align.center, true);
        setHeight(layout.height);
    }

    @Override
    protected void drawTexture(SpriteBatch batch) {
        getFont().setColor(color.r, color.g, color.b, color.a * getAbsoluteAlpha());
        getFont().draw(batch, getText(),
                getAbsoluteX(), Gdx.graphics.getHeight() - getAbsoluteY(), wrapWidth, Align.center,
                true);
        getFont().setColor(1f, 1f, 1f, 1f);
    }
}
