/*
 * Shows a number read from a Balance's getAmount as a text label above a background texture. Each
 * update compares the amount with the last value shown and only touches the label when it has
 * changed.
 */
package com.dalvatix.farm_adventure_match_2.ui.counter;

import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.model.Balance;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CountBadge extends SceneNode {
    private Balance model;
    private TextLabel label;
    /**
     * Starts at -1 so the first update always writes the label, as long as the amount is not -1.
     */
    private int lastValue = -1;

    public CountBadge(float size, Balance state, TextureRegion background) {
        model = state;
        setTexture(background);
        setFractionalSize(size);
        createLabel();
    }

    private void createLabel() {
        label = new TextLabel(Fonts.fontSmall, "");
        addChild(label);
    }

    private void refreshLabel() {
        int value = model.getAmount();
        if (lastValue == value) {
            return;
        }
        lastValue = value;

        // The label is moved up and recentred on every change because its width depends on the
        // text, for example "9" against "120".
        label.setText("" + value);
        label.setY(getHeight() * 1.05f);
        label.setCenteredX(0.5f);
    }

    @Override
    public void update() {
        super.update();
        refreshLabel();
    }
}
