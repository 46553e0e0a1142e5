/*
 * Item button whose texture is looked up from the item type given at construction. It shows that
 * item's count from GameData in a corner label as "x" plus the count, or "+" when the count is
 * zero. While swaying is on, each update rocks it between about ±20 rotation, and when swaying is
 * off the rotation is held at 0.
 */
package com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.items;

import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.assets.ResourceLookup;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.PopupPanel;

public class MultiplierPopup extends PopupPanel {
    private int multiplier = 0;
    private float swaySpeed = 1;
    private boolean swaying = false;
    private TextLabel countLabel;
    /**
     * Starting at -1 makes the first updateLabel differ from any count of zero or more, so the
     * text is always set once.
     */
    private int shownMultiplier = -1;

    public MultiplierPopup(float scale, int type) {
        setup(scale, type);
        createLabel();
    }

    private void createLabel() {
        countLabel = new TextLabel(Fonts.fontMedium, "");
        addChild(countLabel);

        updateLabel();
    }

    /**
     * The count is polled on every update, but the text and position change only when the count
     * changes; for example, 0 shows "+" and 3 shows "x3".
     */
    private void updateLabel() {
        if (countLabel != null) {
            int currentMultiplier = GameData.getInstance().getItemCount(multiplier);
            if (shownMultiplier == currentMultiplier)
                return;
            shownMultiplier = currentMultiplier;

            if (currentMultiplier == 0) countLabel.setText("+");
            else
                countLabel.setText("x" + currentMultiplier);

            countLabel.setCenteredPosition(0.85f, 0.85f);
        }
    }

    private void sway() {
        if (swaying) {
            rotate(swaySpeed * GameConfig.deltaTime);

            // The check comes after the step, so the rotation can pass 20 by one step before
            // reversing.
            if (getRotation() > 20 && swaySpeed > 0) swaySpeed = -swaySpeed;
            if (getRotation() < -20 && swaySpeed < 0) swaySpeed = -swaySpeed;
        } else
            setRotation(0f);
    }

    private void setup(float scale, int type) {
        // The type is kept here and used both for the texture and for the GameData count lookup.
        multiplier = type;
        setTexture(ResourceLookup.getTexture(multiplier));
        setWidthKeepRatio(scale);
    }

    public void setSwaying(boolean value) {
        swaying = value;
    }

    public int getMultiplier() {
        return multiplier;
    }

    @Override
    public void update() {
        super.update();
        sway();
        updateLabel();
    }
}
