package com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.menu;

import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.anim.BounceSprite;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.PopupPanel;

public class StarPopup extends PopupPanel {
    private int stars, levelIndex;
    private boolean complete = false;

    /**
     * @param mainScene   scene the button is attached to while it is sized
     * @param scaleX      scale used to size the button
     * @param stars       identifier used together with the level to look up saved progress
     * @param level       zero-based level index, shown on the button as level + 1
     * @param starsEarned number of stars drawn as earned
     * @param isComplete  whether the button starts in the complete state
     */
    public StarPopup(SceneNode mainScene, float scaleX, int stars, int level, int starsEarned, boolean isComplete) {
        // The node is attached only while it is sized, presumably because the ratio sizing depends
        // on a parent, and it is detached again afterwards.
        mainScene.addChild(this);
        setTexture(InterfaceRegions.levelButton);
        setWidthKeepRatio(scaleX);
        mainScene.removeChild(this);

        this.stars = stars;
        levelIndex = level;

        // The label needs levelIndex, so it is created after the fields are set.
        createLabel();

        // switch to the complete state if needed
        if (isComplete) showComplete();

        // pulse the button while the level has no stars yet
        if (!complete && GameData.getInstance().getStars(this.stars, levelIndex) == 0) {
            SceneNode pointer = new BounceSprite();
            addChild(pointer);
        }

        addStars(starsEarned);
    }

    private void showComplete() {
        // A complete button is hidden, so it ignores clicks and gets no stars.
        setHidden(true, true);
        setTexture(InterfaceRegions.levelButtonComplete);
        complete = true;
    }

    private void createLabel() {
        TextLabel label = new TextLabel(Fonts.fontLarge, "" + (levelIndex + 1));
        addChild(label);
        label.setCenteredPosition(0.5f, 0.45f);
    }

    private void addStars(int starsEarned) {
        if (complete) return;

        for (int i = 0; i < 3; i++) {
            // For example, 2 earned stars colour the first two and grey out the third.
            boolean earned = (i + 1 <= starsEarned);

            SceneNode starHelper = new SceneNode(InterfaceRegions.star);
            addChild(starHelper);
            starHelper.setHeightKeepRatio(0.55f);
            // Stars are spaced 0.4 apart, and the middle one sits 0.125 lower.
            starHelper.setCenteredPosition(0.1f + i * 0.4f, 0.8f + (i % 2) * 0.125f);

            if (!earned) starHelper.setColor(0.5f, 0.5f, 0.5f, 0.5f);
        }
    }

    public int getLevelIndex() {
        return levelIndex;
    }

    public int getStars() {
        return stars;
    }

    public boolean isComplete() {
        return complete;
    }
}
