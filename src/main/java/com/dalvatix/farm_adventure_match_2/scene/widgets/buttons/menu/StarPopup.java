package com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.menu;

import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.anim.BounceSprite;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.PopupPanel;

public class StarPopup extends PopupPanel {
    private int levelType, levelIndex;
    private boolean locked = false;

    /**
     * @param mainScene   scene the button is attached to while it is sized
     * @param scaleX      scale used to size the button
     * @param levelType   level type, used together with the level to look up saved progress
     * @param level       zero-based level index, shown on the button as level + 1
     * @param starsEarned number of stars drawn as earned
     * @param isLocked    whether the button starts in the locked state
     */
    public StarPopup(SceneNode mainScene, float scaleX, int levelType, int level, int starsEarned, boolean isLocked) {
        // The node is attached only while it is sized, presumably because the ratio sizing depends
        // on a parent, and it is detached again afterwards.
        mainScene.addChild(this);
        setTexture(InterfaceRegions.levelButton);
        setWidthKeepRatio(scaleX);
        mainScene.removeChild(this);

        this.levelType = levelType;
        levelIndex = level;

        // The label needs levelIndex, so it is created after the fields are set.
        createLabel();

        // switch to the locked state if needed
        if (isLocked) showLocked();

        // pulse the button while the level has no stars yet
        if (!locked && GameData.getInstance().getStars(this.levelType, levelIndex) == 0) {
            SceneNode pointer = new BounceSprite();
            addChild(pointer);
        }

        addStars(starsEarned);
    }

    private void showLocked() {
        // A locked button is hidden, so it ignores clicks and gets no stars.
        setHidden(true, true);
        setTexture(InterfaceRegions.levelButtonComplete);
        locked = true;
    }

    private void createLabel() {
        TextLabel label = new TextLabel(Fonts.fontLarge, "" + (levelIndex + 1));
        addChild(label);
        label.setCenteredPosition(0.5f, 0.45f);
    }

    private void addStars(int starsEarned) {
        if (locked) return;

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

    public int getLevelType() {
        return levelType;
    }

    public boolean isLocked() {
        return locked;
    }
}
