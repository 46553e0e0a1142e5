/*
 * Shows a level-complete popup with a victory ribbon and a panel holding a rotating glow,
 * pictures, a reward frame, and a label with the level number and score. On construction it plays
 * the completion sound, pushes the cloud save and logs the completion. Each frame updateChildren
 * spins the glow and drops one falling coin into the reward frame every 25 time units, up to the
 * count passed in. It also handles the buttons: continue advances to the next level of the current
 * type or, after the last one, switches scene, and share shares the result.
 */
package com.dalvatix.farm_adventure_match_2.ui.popup;

import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.layout.TileLayout;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.social.AnalyticsTracker;
import com.dalvatix.farm_adventure_match_2.social.ShareManager;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TimedTextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.PopupPanel;
import com.dalvatix.farm_adventure_match_2.ui.message.BaseMessage;
import com.dalvatix.farm_adventure_match_2.ui.reward.FallingCoin;
import com.dalvatix.farm_adventure_match_2.scenes.SceneManager;

public class LevelSelectPopup extends BaseMessage {
    private SceneNode bannerSprite;
    private SceneNode timerIcon;
    private SceneNode levelLabel;
    private SceneNode glowSprite;
    private PopupPanel shareButton;
    private PopupPanel continueButton;
    private SceneNode panel;
    /**
     * Starts at the full interval, so the first coin appears 25 time units after opening rather
     * than at once.
     */
    private float spawnTimer = 25;
    /**
     * Number of coins to drop, taken from the constructor's count; zero drops none.
     */
    private int maxSpawns = 0;
    private int spawnedCount = 0;
    private int score = 0;

    public LevelSelectPopup(int count, int score) {
        this.maxSpawns = count;
        this.score = score;

        initBanner();
        // initPanel must run before the later helpers, which all attach their nodes to panel.
        initPanel();
        initGlow();
        initIcons();
        initTimerIcon(count);
        initLevelLabel(score);
        initButtons();

        AudioManager.playSound(AudioManager.levelCompletedSound, 1f);
        // The cloud save is pushed before the completion event is logged; the logged gold is the
        // balance at the moment the popup opens.
        GameData.getInstance().pushCloudSave();
        AnalyticsTracker.getInstance().logLevelCompleted(LevelState.getInstance().type, LevelState.getInstance().level, GameData.getInstance().getGold());
    }

    private void initBanner() {
        bannerSprite = new SceneNode(InterfaceRegions.titleRibbon);
        bannerSprite.setWidthKeepRatio(0.625f);
        addChild(bannerSprite);
        bannerSprite.setCenteredPosition(0.5f, 0.035f);

        TextLabel bannerLabel = new TextLabel(Fonts.fontLarge, LocalizedText.victoryLabel[LocalizedText.currentIndex] + "!");
        bannerSprite.addChild(bannerLabel);
        bannerLabel.setCenteredPosition(0.5f, 0.5f);
    }

    private void initPanel() {
        panel = new SceneNode(InterfaceRegions.victoryPanel);
        panel.setWidthKeepRatio(0.9f);
        addChild(panel);
        panel.setCenteredPosition(0.5f, 0.45f);
    }

    private void initGlow() {
        glowSprite = new SceneNode(InterfaceRegions.glow);
        panel.addChild(glowSprite);
        glowSprite.setWidthKeepRatio(1.25f);
        glowSprite.setCenteredPosition(0.5f, 0.5f);
    }

    private void initIcons() {
        SceneNode icon = new SceneNode(InterfaceRegions.sideDecoration);
        panel.addChild(icon);
        icon.setHeightKeepRatio(1.15f);
        icon.setCenteredPosition(0.65f, 0.5f);

        icon = new SceneNode(InterfaceRegions.prizeImage);
        panel.addChild(icon);
        icon.setWidthKeepRatio(0.45f);
        icon.setCenteredPosition(0.38f, 0.5f);
    }

    private void initButtons() {
        continueButton = new PopupPanel(InterfaceRegions.button);
        addChild(continueButton);
        continueButton.setWidthKeepRatio(0.55f);
        continueButton.setCenteredPosition(0.5f, 0.85f);
        continueButton.show(Fonts.fontMedium, LocalizedText.continueLabel[LocalizedText.currentIndex]);

        shareButton = new PopupPanel(InterfaceRegions.button);
        addChild(shareButton);
        shareButton.setWidthKeepRatio(0.55f);
        shareButton.setCenteredPosition(0.5f, 0.95f);
        shareButton.show(Fonts.fontMedium, LocalizedText.shareLabel[LocalizedText.currentIndex]);
    }

    private void initTimerIcon(int count) {
        timerIcon = new SceneNode(InterfaceRegions.rewardFrame);
        panel.addChild(timerIcon);
        timerIcon.setWidthKeepRatio(0.65f);
        timerIcon.setCenteredPosition(0.5f, 0.735f);
    }

    private void initLevelLabel(int score) {
        levelLabel = new SceneNode(InterfaceRegions.textPlate);
        panel.addChild(levelLabel);
        levelLabel.setWidthKeepRatio(1f);
        levelLabel.setCenteredPosition(0.5f, 0.95f);

        // The "%" in the format is replaced by the one-based level number, so internal level 4
        // shows as 5.
        TextLabel scoreLabel = new TimedTextLabel(Fonts.fontLarge, LocalizedText.levelCompletedFormat[LocalizedText.currentIndex].replace("%", (LevelState.getInstance().level+1)+"") + "\n" + LocalizedText.scoreLabel[LocalizedText.currentIndex] + " " + score, levelLabel.getWidth());
        levelLabel.addChild(scoreLabel);
        scoreLabel.setCenteredPosition(0.5f, 0.5f);
    }

    // Adds one item every 25 time units until maxSpawns items are shown
    private void updateSpawns() {
        if (spawnedCount < maxSpawns) {
            spawnTimer -= GameConfig.deltaTime;
            if (spawnTimer <= 0) {
                // spawnedCount is passed as the coin's index, giving 0, 1, 2 and so on for
                // successive coins.
                FallingCoin item = new FallingCoin(timerIcon, spawnedCount);
                timerIcon.addChild(item);
                spawnedCount++;
                // The timer is reset rather than added to, so any overshoot below zero is
                // discarded; with count 3 the coins appear at about 25, 50 and 75 units.
                spawnTimer = 25;
            }
        }
    }

    @Override
    protected void updateChildren() {
        // Rotation is scaled by deltaTime, at 1.5 per time unit, so its speed follows frame time.
        glowSprite.rotate(1.5f * GameConfig.deltaTime);

        if (continueButton.isClicked()) {
            close();
            // Levels are zero-based, so with 10 levels of this type, indexes 0 to 8 advance and
            // index 9, the last, leaves through the scene switch.
            if (LevelState.getInstance().level < TileLayout.getLevelCount(LevelState.getInstance().type) - 1) {
                LevelState.getInstance().level++;
                // setLevel receives the already incremented value, so the new level is written
                // both directly and through this call.
                LevelState.getInstance().setLevel(LevelState.getInstance().type, LevelState.getInstance().level);
            } else {
                SceneManager.getInstance().switchTo(3);
            }
        }
        if (shareButton.isClicked()) {
            // Shares the one-based level number, matching the label shown, together with the score
            // given to the constructor.
            ShareManager.getInstance().shareResult(LevelState.getInstance().level+1, score);

            // Removing the button takes it off the popup after one share.
            removeChild(shareButton);
        }

        updateSpawns();
    }
}
