/*
 * Shows a settings popup with music and sound toggles, a close button and a header overlay. The
 * constructor's flag picks one of two button sets: the expanded set (ad consent, rate and about)
 * or the in-game set (exit and restart). Buttons that are not built stay null, and updateChildren
 * checks each optional button for null before polling it. The toggles push their state to
 * AudioManager when clicked.
 */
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

public class ShopMenuStage extends BaseMessage
{
    private PopupPanel closeButton;
    private PopupPanel aboutButton;
    private PopupPanel rateButton;
    private PopupPanel restartButton;
    private PopupPanel exitButton;
    private PopupPanel consentButton;

    private ToggleButtonPopup musicToggle;
    private ToggleButtonPopup soundToggle;

    /**
     * When expanded is true, the consent, rate and about buttons are built. When it is false, the
     * exit and restart buttons are built instead.
     */
    public ShopMenuStage(boolean expanded)
    {
        setTexture(InterfaceRegions.popupBackground);

        setWidthKeepRatio(0.7f);
        setCenteredPosition(0.5f, 0.5f);

        addHeader();
        addTopButtons();

        if(expanded)
        {
            addMenuButtons();
        }
        else
        {
            addGameButtons();
        }
    }

    /**
     * Stacks exit at y 0.8 above restart at y 0.65. Only this branch creates these two buttons, so
     * they stay null in the expanded layout.
     */
    private void addGameButtons()
    {
        exitButton = new PopupPanel(InterfaceRegions.buttonTexture);
        addChild(exitButton);
        exitButton.setWidthKeepRatio(0.6f);
        exitButton.setCenteredPosition(0.5f, 0.8f);
        exitButton.show(Fonts.fontMedium, LocalizedText.exitLabel[LocalizedText.currentIndex]);

        restartButton = new PopupPanel(InterfaceRegions.buttonTexture);
        addChild(restartButton);
        restartButton.setWidthKeepRatio(0.6f);
        restartButton.setCenteredPosition(0.5f, 0.65f);
        restartButton.show(Fonts.fontMedium, LocalizedText.restartLabel[LocalizedText.currentIndex]);
    }
    /**
     * Each button has a fixed y slot (0.5, 0.65 or 0.8), so a skipped consent or rate button
     * leaves a gap instead of moving the others.
     */
    private void addMenuButtons()
    {
        // The consent button is added only when consent is required, so consentButton may be
        // null.
        if (ConsentManager.getInstance().isConsentRequired())
        {
            consentButton = new PopupPanel(InterfaceRegions.buttonTexture);
            addChild(consentButton);
            consentButton.setWidthKeepRatio(0.6f);
            consentButton.setCenteredPosition(0.5f, 0.5f);
            consentButton.show(Fonts.fontMedium, LocalizedText.adSettingsLabel[LocalizedText.currentIndex]);
        }

        // After the player has rated, the rating button is never created and rateButton stays
        // null.
        if(!GameData.getInstance().hasRated())
        {
            rateButton = new PopupPanel(InterfaceRegions.buttonTexture);
            addChild(rateButton);
            rateButton.setWidthKeepRatio(0.6f);
            rateButton.setCenteredPosition(0.5f, 0.65f);
            rateButton.show(Fonts.fontMedium, LocalizedText.voteLabel[LocalizedText.currentIndex]);
        }

        aboutButton = new PopupPanel(InterfaceRegions.buttonTexture);
        addChild(aboutButton);
        aboutButton.setWidthKeepRatio(0.6f);
        aboutButton.setCenteredPosition(0.5f, 0.80f);
        aboutButton.show(Fonts.fontMedium, LocalizedText.aboutLabel[LocalizedText.currentIndex]);
    }
    /**
     * The close button sits in the top-right corner, and the two toggles sit side by side at y
     * 0.3. Each toggle starts from AudioManager's current setting.
     */
    private void addTopButtons()
    {
        closeButton = new PopupPanel(InterfaceRegions.closeIcon);
        addChild(closeButton);
        closeButton.setWidthKeepRatio(0.13f);
        closeButton.setCenteredPosition(0.88f, 0.1f);

        // Unlike soundToggle, musicToggle is never passed to addChild here; it is
        // constructed with this as its parent.
        musicToggle = new ToggleButtonPopup(this, 0.25f, AudioManager.isMusicEnabled());
        musicToggle.showSprite(InterfaceRegions.musicIcon, 0.65f);
        musicToggle.setCenteredPosition(0.3f, 0.3f);

        soundToggle = new ToggleButtonPopup(this, 0.25f, AudioManager.isSoundEnabled());
        soundToggle.showSprite(InterfaceRegions.soundIcon, 0.65f);
        addChild(soundToggle);
        soundToggle.setCenteredPosition(0.7f, 0.3f);
    }
    /**
     * The header is added as an overlay centred on the popup's top edge (y 0), with the title text
     * in its upper part.
     */
    private void addHeader()
    {
        SceneNode headerContainer = new SceneNode(InterfaceRegions.background);
        addOverlay(headerContainer);
        headerContainer.setWidthKeepRatio(0.7f);
        headerContainer.setCenteredPosition(0.5f, 0f);

        TextLabel settingsLabel = new TextLabel(Fonts.fontMedium, LocalizedText.settingsLabel[LocalizedText.currentIndex]);
        headerContainer.addChild(settingsLabel);
        settingsLabel.setCenteredPosition(0.5f, 0.3f);
    }

    @Override
    protected void updateChildren()
    {
        // Each toggle passes its new state to AudioManager when clicked.
        if(musicToggle.isClicked())
        {
            AudioManager.setMusicEnabled(musicToggle.isEnabled(), true);
        }
        if(soundToggle.isClicked())
        {
            AudioManager.setSoundEnabled(soundToggle.isEnabled(), true);
        }

        // Clicking close does not stop the remaining button checks, so they still run in the same
        // frame.
        if (closeButton.isClicked())
        {
            close();
        }
        // aboutButton is null in the in-game layout, which is why it is checked before polling.
        if(aboutButton != null)
        {
            if (aboutButton.isClicked())
            {
                EffectManager.getInstance().addPending(new ShortMessage(LocalizedText.creditsText[LocalizedText.currentIndex]));
            }
        }
        if(rateButton != null)
        {
            if (rateButton.isClicked())
            {
                GameData.getInstance().rateApp();
            }
        }
        if(exitButton != null)
        {
            if (exitButton.isClicked())
            {
                // Exit and restart switch scenes by index through SceneManager without calling
                // close on this popup.
                SceneManager.getInstance().switchTo(3);
            }
        }

        if(restartButton != null)
        {
            if (restartButton.isClicked())
            {
                SceneManager.getInstance().switchTo(2);
            }
        }

        if (consentButton != null && consentButton.isClicked())
        {
            ConsentManager.getInstance().showConsentForm();
        }
    }
}
