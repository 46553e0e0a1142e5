/*
 * Extends a short message with a prize picture, a side decoration and a titled ribbon. After a
 * 3000 ms countdown it grants one gold reward, plays the buy sound and floats a coin icon over the
 * prize. update runs the parent's update first, then either counts down or animates the coin. The
 * coin rises each frame, fades in until fully opaque, then fades out and is detached.
 */
package com.dalvatix.farm_adventure_match_2.ui.popup;

import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.ui.message.ShortMessage;

public class RewardPopup extends ShortMessage {
    private SceneNode rewardIcon;
    /**
     * Milliseconds of the last frame; the countdown runs 3000 ms.
     */
    private float timeDecrement = 0f;
    private float rewardScale = 0.95f;
    private float rewardAlpha = 1f;
    private boolean collected = false;
    private float countdown = 3000;
    private boolean atTop = false;
    private SceneNode rootNode;

    public RewardPopup(String title, String bannerText) {
        super(bannerText, Fonts.fontMedium);

        rootNode = addNode(InterfaceRegions.prizeImage, 0.5f, 0.2f, 0.9f);
        addNode(InterfaceRegions.sideDecoration, 0.6f, 0.9f, 0.8f);
        addNode(InterfaceRegions.titleRibbon, 0.75f, 0.5f, 0.05f).
                addText(Fonts.fontLarge, title, 0.5f, 0.5f);

        // re-added so that it is drawn above the nodes added here
        removeChild(okButton);
        addChild(okButton);
    }

    @Override
    public void update() {
        super.update();

        if (!collected) {
            // At deltaTime 1, a single frame at 60 fps, this is about 16.7 ms, so the countdown
            // takes about 180 such frames.
            timeDecrement = GameConfig.deltaTime * 1000f / 60f;
            countdown -= timeDecrement;
            if (countdown <= 0) {
                // collected stays true afterwards, so the reward is granted once per popup and the
                // reset countdown is not run again.
                countdown = 3000;
                collected = true;

                GameData.getInstance().rewardGold(1);

                AudioManager.playSound(AudioManager.buySound);

                rewardIcon = new SceneNode(InterfaceRegions.coin);
                rootNode.addOverlay(rewardIcon);
                rewardIcon.setWidthKeepRatio(0.5f);
                rewardIcon.setCenteredPosition(0.5f, 0.5f);
                // Starts invisible so the fade-in below makes it appear.
                rewardIcon.setAlpha(0f);
            }
        } else {
            if (rewardIcon == null)
                return;

            // the icon rises while fading in, then fades out and is removed
            rewardIcon.translate(0, -rewardIcon.getWidth()*0.05f * 0.5f);
            if (!atTop) {
                rewardIcon.setAlpha(rewardIcon.getAlpha() + 0.1f * 0.5f * GameConfig.deltaTime);
                if (rewardIcon.getAlpha() == 1f)
                    atTop = true;
            } else {
                rewardIcon.setAlpha(rewardIcon.getAlpha() - 0.05f * 0.5f * GameConfig.deltaTime);
                if (rewardIcon.getAlpha() == 0f) {
                    rootNode.removeChild(rewardIcon);
                    rewardIcon = null;
                }
            }
        }
    }
}
