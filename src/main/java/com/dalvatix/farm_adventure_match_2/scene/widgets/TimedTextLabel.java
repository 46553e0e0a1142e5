package com.dalvatix.farm_adventure_match_2.scene.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Label that wraps its text at a fixed width, centred; that width is held in duration.
 */
public class TimedTextLabel extends TextLabel {
    private float duration = 0;

    public TimedTextLabel(BitmapFont font, String text, float duration) {
        // Superclass construction calls setText before duration is assigned, so that first layout
        // uses a width of zero. The setText below re-measures with the real width.
        super(font);
        this.duration = duration;
        setText(text);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        // Width is the wrap width rather than the text width, and height is the wrapped height.
        setWidth(duration);
        GlyphLayout gc = new GlyphLayout(getFont(), text, color, duration, 1, true);
        setHeight(gc.height);
    }

    @Override
    protected void drawTexture(SpriteBatch batch) {
        getFont().setColor(color.r, color.g, color.b, color.a * getAbsoluteAlpha());
        getFont().draw(batch, getText(),
                getAbsoluteX(), Gdx.graphics.getHeight() - getAbsoluteY(), duration, 1, true);
        getFont().setColor(1f, 1f, 1f, 1f);
    }
}
