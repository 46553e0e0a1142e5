/*
 * Message drawn on the wide texture at a caller-given centred position rather than (0.5, 0.5),
 * with its label wrapped to 90% of its width instead of the 85% used by the base helpers.
 */
package com.dalvatix.farm_adventure_match_2.ui.message;

import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TimedTextLabel;

public class WideMessage extends BaseMessage {

    public WideMessage(String msg, float width, float x, float y) {
        super(InterfaceRegions.wideMessageRegion, width);
        // Replaces the centring done by the base constructor.
        setCenteredPosition(x, y);
        TimedTextLabel label = new TimedTextLabel(Fonts.fontMedium, msg, getWidth() * 0.9f);
        addChild(label);
        label.setCenteredPosition(0.5f, 0.45f);
    }

    /**
     * Clicks only take effect after the fade-in reaches state 1, since updateChildren is not
     * called before that.
     */
    public void showOkButton() {
        addOkButton(0.5f,0.85f);
    }

    @Override
    protected void updateChildren() {
        // There is no button unless showOkButton() was called, so the message stays in state 1.
        if (okButton != null)
            if (okButton.isClicked())
                close();
    }
}
