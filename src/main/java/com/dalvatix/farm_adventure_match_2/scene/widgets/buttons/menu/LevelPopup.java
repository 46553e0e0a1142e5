/*
 * Level-group button. Its icon comes from TileLayout, with a larger background behind it, and its
 * content depends on the player's total stars. If stars are still needed, it shows a locked
 * message with the number missing and is hidden, so it never reports a click. Otherwise it shows
 * the current progress and the stars earned out of three per level, and a click stores the group
 * in LevelState and switches to scene 3.
 */
package com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.menu;

import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.layout.TileLayout;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.PopupPanel;
import com.dalvatix.farm_adventure_match_2.scenes.SceneManager;

public class LevelPopup extends PopupPanel {
    private boolean locked = false;
    private int level;

    public LevelPopup(int levelId, float scale) {
        level = levelId;
        initIcon(scale);
        // The background is sized from the icon's width and height, so initIcon must run first.
        createBackground();

        buildContent();
    }

    private void buildContent() {
        // Example: needing 30 stars with 22 collected gives 8, so the group is locked and "8" is
        // shown. Zero or less unlocks it.
        int difference = TileLayout.getStarsToUnlock(level) - GameData.getInstance().getTotalStars();
        locked = difference > 0;

        if (locked) {
            addText(Fonts.fontLarge, LocalizedText.lockedLabel[LocalizedText.currentIndex], 0.5f, 0.3f);
            addText(Fonts.fontMedium, LocalizedText.collectLabel[LocalizedText.currentIndex], 0.5f, 0.55f);
            TextLabel text = addText(Fonts.fontLarge, "" + difference, 0.5f, 0.65f);
            SceneNode star = addNode(InterfaceRegions.star, 0.2f, 0f, 0.65f);
            // The star is moved so its left edge meets the right edge of the number.
            star.setX(text.getX() + text.getWidth());
            addText(Fonts.fontMedium, LocalizedText.toUnlockHint[LocalizedText.currentIndex], 0.5f, 0.75f);

            // Hidden without animation, so isClicked stays false and the scene switch below cannot
            // happen.
            setHidden(true, false);
        } else {
            int numOfLevels = TileLayout.getLevelCount(level);
            // The saved progress index is shown one-based.
            int currentIndex = GameData.getInstance().getProgressIndex(level) + 1;
            addText(Fonts.fontLarge, LocalizedText.levelsLabel[LocalizedText.currentIndex], 0.5f, 0.1f);
            addText(Fonts.fontLarge, currentIndex + "/" + numOfLevels, 0.5f, 0.2f);

            int stars = 0;

            // Each level can add up to 3 stars; with 10 levels the text reads like "17/30".
            for (int i = 0; i < numOfLevels; i++)
                stars += GameData.getInstance().getStars(level, i);

            TextLabel text = addText(Fonts.fontLarge, stars + "/" + numOfLevels * 3, 0.5f, 0.85f);
            SceneNode star = addNode(InterfaceRegions.star, 0.25f, 0.5f, 0.85f);
            star.setX(text.getX() + text.getWidth());
        }
    }

    private void createBackground() {
        SceneNode background = new SceneNode(InterfaceRegions.worldBackground);
        addOverlay(background);
        background.setSize(getWidth() * 1.2f, getHeight() * 1.1f);
        background.setCenteredPosition(0.5f, 0.5f);
    }

    private void initIcon(float scale) {
        setTexture(TileLayout.getTexture(level));
        setHeightKeepRatio(scale);
    }

    @Override
    public void update() {
        super.update();

        // Progress is reset to 0 before the switch, so the chosen group starts at its first entry.
        if (isClicked()) {
            LevelState.getInstance().progress = 0;
            LevelState.getInstance().type = level;

            SceneManager.getInstance().switchTo(3);
        }
    }
}
