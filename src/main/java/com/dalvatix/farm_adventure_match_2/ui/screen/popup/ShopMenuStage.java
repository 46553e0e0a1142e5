package com.dalvatix.farm_adventure_match_2.ui.screen.popup;

import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.PopupPanel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.menu.ToggleButtonPopup;
import com.dalvatix.farm_adventure_match_2.scenes.SceneManager;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.social.ConsentManager;
import com.dalvatix.farm_adventure_match_2.ui.message.BaseMessage;
import com.dalvatix.farm_adventure_match_2.ui.message.ShortMessage;

/**
 * Settings popup: music and sound toggles, a close icon, and a column of buttons that depends on
 * the expanded flag.
 */
public class ShopMenuStage extends BaseMessage
{
    private PopupPanel closeButton;
    private PopupPanel levelButton;
    private PopupPanel freeCoinsButton;
    private PopupPanel booster2Button;
    private PopupPanel booster3Button;
    private PopupPanel removeAdsButton;

    private ToggleButtonPopup coinSpinnerLeft;
    private ToggleButtonPopup coinSpinnerRight;

    public ShopMenuStage(boolean expanded)
    {
        setTexture(InterfaceRegions.popupBackground);

        setWidthKeepRatio(0.7f);
        setCenteredPosition(0.5f, 0.5f);

        addHeader();
        addTopButtons();

        // Expanded shows consent, rating and about buttons; otherwise only the two scene-switch
        // buttons. Buttons never created stay null, which is why updateChildren checks each one
        // for null.
        if(expanded)
        {
            addMenuButtons();
        }
        else
        {
            addGameButtons();
        }
    }

    private void addGameButtons()
    {
        booster3Button = new PopupPanel(InterfaceRegions.buttonTexture);
        addChild(booster3Button);
        booster3Button.setWidthKeepRatio(0.6f);
        booster3Button.setCenteredPosition(0.5f, 0.8f);
        booster3Button.show(Fonts.fontMedium, LocalizedText.exitLabel[LocalizedText.currentIndex]);

        booster2Button = new PopupPanel(InterfaceRegions.buttonTexture);
        addChild(booster2Button);
        booster2Button.setWidthKeepRatio(0.6f);
        booster2Button.setCenteredPosition(0.5f, 0.65f);
        booster2Button.show(Fonts.fontMedium, LocalizedText.restartLabel[LocalizedText.currentIndex]);
    }
    private void addMenuButtons()
    {
        // The consent button is added only when consent is required, so removeAdsButton may be
        // null.
        if (ConsentManager.getInstance().isConsentRequired())
        {
            removeAdsButton = new PopupPanel(InterfaceRegions.buttonTexture);
            addChild(removeAdsButton);
            removeAdsButton.setWidthKeepRatio(0.6f);
            removeAdsButton.setCenteredPosition(0.5f, 0.5f);
            removeAdsButton.show(Fonts.fontMedium, LocalizedText.adSettingsLabel[LocalizedText.currentIndex]);
        }

        // After the player has rated, the rating button is never created and freeCoinsButton stays
        // null.
        if(!GameData.getInstance().hasRated())
        {
            freeCoinsButton = new PopupPanel(InterfaceRegions.buttonTexture);
            addChild(freeCoinsButton);
            freeCoinsButton.setWidthKeepRatio(0.6f);
            freeCoinsButton.setCenteredPosition(0.5f, 0.65f);
            freeCoinsButton.show(Fonts.fontMedium, LocalizedText.voteLabel[LocalizedText.currentIndex]);
        }

        levelButton = new PopupPanel(InterfaceRegions.buttonTexture);
        addChild(levelButton);
        levelButton.setWidthKeepRatio(0.6f);
        levelButton.setCenteredPosition(0.5f, 0.80f);
        levelButton.show(Fonts.fontMedium, LocalizedText.aboutLabel[LocalizedText.currentIndex]);
    }
    private void addTopButtons()
    {
        closeButton = new PopupPanel(InterfaceRegions.closeIcon);
        addChild(closeButton);
        closeButton.setWidthKeepRatio(0.13f);
        closeButton.setCenteredPosition(0.88f, 0.1f);

        // Unlike coinSpinnerRight, coinSpinnerLeft is never passed to addChild here; it is
        // constructed with this as its parent.
        coinSpinnerLeft = new ToggleButtonPopup(this, 0.25f, AudioManager.isMusicEnabled());
        coinSpinnerLeft.showSprite(InterfaceRegions.musicIcon, 0.65f);
        coinSpinnerLeft.setCenteredPosition(0.3f, 0.3f);

        // Each toggle starts in the current audio setting, so opening the popup does not change
        // it.
        coinSpinnerRight = new ToggleButtonPopup(this, 0.25f, AudioManager.isSoundEnabled());
        coinSpinnerRight.showSprite(InterfaceRegions.soundIcon, 0.65f);
        addChild(coinSpinnerRight);
        coinSpinnerRight.setCenteredPosition(0.7f, 0.3f);
    }
    private void addHeader()
    {
        SceneNode headerContainer = new SceneNode(InterfaceRegions.background);
        addOverlay(headerContainer);
        headerContainer.setWidthKeepRatio(0.7f);
        // Header sits at y 0, centred on the top edge of the popup, and is added as an overlay.
        headerContainer.setCenteredPosition(0.5f, 0f);

        TextLabel settingsLabel = new TextLabel(Fonts.fontMedium, LocalizedText.settingsLabel[LocalizedText.currentIndex]);
        headerContainer.addChild(settingsLabel);
        settingsLabel.setCenteredPosition(0.5f, 0.3f);
    }

    @Override
    protected void updateChildren()
    {
        // Each toggle's new state is written to AudioManager only on the frame it reports a
        // change.
        if(coinSpinnerLeft.isClicked())
        {
            AudioManager.setMusicEnabled(coinSpinnerLeft.isEnabled(), true);
        }
        if(coinSpinnerRight.isClicked())
        {
            AudioManager.setSoundEnabled(coinSpinnerRight.isEnabled(), true);
        }

        if (closeButton.isClicked())
        {
            close();
        }
        if(levelButton != null)
        {
            if (levelButton.isClicked())
            {
                EffectManager.getInstance().addPending(new ShortMessage(LocalizedText.creditsText[LocalizedText.currentIndex]));
            }
        }
        if(freeCoinsButton != null)
        {
            if (freeCoinsButton.isClicked())
            {
                GameData.getInstance().rateApp();
            }
        }
        if(booster3Button != null)
        {
            if (booster3Button.isClicked())
            {
                // Scene indices 3 and 2 are passed as plain ints; the button labels are exit and
                // restart.
                SceneManager.getInstance().switchTo(3);
            }
        }

        if(booster2Button != null)
        {
            if (booster2Button.isClicked())
            {
                SceneManager.getInstance().switchTo(2);
            }
        }

        if (removeAdsButton != null && removeAdsButton.isClicked())
        {
            ConsentManager.getInstance().showConsentForm();
        }
    }
}
