package com.dalvatix.farm_adventure_match_2.ui.message;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * A standard-width message with a text label and an OK button that closes it.
 */
public class ShortMessage extends BaseMessage {

    public ShortMessage(String msg) {
        super(0.75f);
        addDefaultLabel(msg, 0.45f);
        addOkButton(0.45f, 0.85f);
    }

    public ShortMessage(String msg, BitmapFont font) {
        super(0.75f);
        addLabel(msg, 0.45f, font);
        addOkButton(0.45f, 0.85f);
    }

    @Override
    protected void updateChildren() {
        // okButton is always set by both constructors, so no null check is needed here.
        if (okButton.isClicked())
            close();
    }
}
