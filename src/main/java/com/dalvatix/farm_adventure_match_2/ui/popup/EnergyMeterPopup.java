/*
 * Shows a meter out of 30 that animates from the stored star fill to that fill plus count. Once
 * the stored fill reaches 30, it spends 30 and queues a coin bonus popup. The constructor reads
 * the stored fill for the starting bar and the label before spendEnergy adds count, so initMeter
 * and computeTargetRatio must run before it. Each frame updateChildren grows displayedRatio toward
 * targetRatio and rebuilds the cropped fill texture.
 */
package com.dalvatix.farm_adventure_match_2.ui.popup;

import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.shader.effects.WaveShaderEffect;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.dalvatix.farm_adventure_match_2.ui.message.BaseMessage;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class EnergyMeterPopup extends BaseMessage {
    private SceneNode fillBar;
    private SceneNode meterFrame;
    private TextureRegion fillRegion;
    private float targetRatio;
    private float displayedRatio;

    public EnergyMeterPopup(int count) {
        super(0.7f);

        addOkButton(0.5f, 0.85f);

        addTitle();
        initMeter(count);
        computeTargetRatio(count);
        spendEnergy(count);
    }

    private void addTitle() {
        addNode(InterfaceRegions.titleBoard, 1.1f, 0.5f, 0.2f).
                addWrappedText(Fonts.fontLarge, LocalizedText.starRewardLabel[LocalizedText.currentIndex], getWidth()*1.1f, 0.5f, 0.475f);
    }

    private void computeTargetRatio(int count) {
        // With a stored fill of 24 and count 3 the target is 27/30 = 0.9; values outside 0..1 are
        // clamped, so a total above 30 shows a full bar.
        targetRatio = (GameData.getInstance().getStarFill()+count)/30f;
        if (targetRatio < 0)
            targetRatio = 0;
        if (targetRatio > 1)
            targetRatio = 1;
    }

    private void spendEnergy(int count) {
        GameData.getInstance().addStarFill(count);
    }

    private void initMeter(int count) {
        int currentFill = GameData.getInstance().getStarFill();
        // The label shows the total after this gain, e.g. 24 + 3 gives "27/30", while the bar
        // starts from the old fill.
        TextLabel meterLabel = new TextLabel(Fonts.fontLarge, (currentFill + count) + "/30");
        addChild(meterLabel);
        meterLabel.setCenteredPosition(0.5f, 0.45f);

        SceneNode starSprite = addNode(InterfaceRegions.meterIcon, 0.15f, 0, 0.45f);
        // Placed after the label is positioned, so the icon sits just past the label's right edge.
        starSprite.setX(meterLabel.getX() + meterLabel.getWidth());

        meterFrame = new SceneNode(InterfaceRegions.meterFrame);
        addChild(meterFrame);
        meterFrame.setWidthKeepRatio(0.65f);
        meterFrame.setCenteredPosition(0.5f, 0.6f);

        fillBar = new SceneNode();
        fillBar.setMask(new WaveShaderEffect(0.03f));
        meterFrame.addChild(fillBar);

        displayedRatio = GameData.getInstance().getStarFill()/30f;
        if (displayedRatio < 0)
            displayedRatio = 0;
        if (displayedRatio > 1)
            displayedRatio = 1;
        setFillRatio(displayedRatio);
    }

    // Crops the fill texture to the given share of the frame's width
    private void setFillRatio(float ratio) {
        if (ratio < 0)
            ratio = 0;
        if (ratio > 1)
            ratio = 1;


        int regionWidth = InterfaceRegions.meterFrame.getRegionWidth();
        int regionHeight = InterfaceRegions.meterFrame.getRegionHeight();

        // Width comes from the frame region scaled by ratio and truncated to whole pixels, e.g. a
        // 200-pixel frame at 0.9 gives 180; a new region is built on every call.
        fillRegion = new TextureRegion(InterfaceRegions.meterFill, 0, 0, (int) (regionWidth*ratio), regionHeight);

        fillBar.setTexture(fillRegion);
        fillBar.setHeightKeepRatio(1);
        fillBar.setCenteredY(0.5f);
        fillBar.setX(0);
    }

    @Override
    protected void updateChildren() {
        if (okButton.isClicked())
            close();

        if (displayedRatio < targetRatio) {
            // The ratio grows by 0.01 times deltaTime per frame and is capped at the target, so
            // the bar stops exactly there.
            displayedRatio += 0.02f * 0.5f * GameConfig.deltaTime;
            if (displayedRatio > targetRatio)
                displayedRatio = targetRatio;

            setFillRatio(displayedRatio);

        } else
            if (GameData.getInstance().getStarFill() >= 30) {
                GameData.getInstance().consumeStarFill(30);

                EffectManager.getInstance().addPending(new CoinBonusPopup());

                close();
            }
    }
}
