/*
 * Shows a level-failed popup with a ribbon header, a panel holding a picture and a message, and
 * action buttons. On construction it plays the game-over sound and logs the failure with the
 * current level and gold. In full-message mode the message includes the player's gold, and a buy
 * button offers 6 extra turns for 40 gold, adding them to the given objective; otherwise a
 * play-again button is shown. A finish button is always present. Each frame updateChildren polls
 * the buttons and either switches scene or runs the purchase.
 */
package com.dalvatix.farm_adventure_match_2.ui.popup;

import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.logic.game.layout.objectives.Objective;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.social.AnalyticsTracker;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TimedTextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.PopupPanel;
import com.dalvatix.farm_adventure_match_2.ui.message.BaseMessage;
import com.dalvatix.farm_adventure_match_2.ui.message.ShortMessage;
import com.dalvatix.farm_adventure_match_2.ui.screen.popup.CoinShopStage;
import com.dalvatix.farm_adventure_match_2.scenes.SceneManager;

public class EnergyPurchasePopup extends BaseMessage {
    private SceneNode headerSprite;
    private SceneNode messageSprite;
    private SceneNode panelSprite;
    private PopupPanel playAgainButton;
    private PopupPanel buyButton;
    private PopupPanel finishButton;
    /**
     * Objective that receives the extra turns; it is used only when a purchase succeeds.
     */
    private Objective levelInfo;
    /**
     * With showFullMessage true the buy button is built; with false the play-again button is built
     * instead, so exactly one of buyButton and playAgainButton stays null.
     */
    private boolean showFullMessage = true;

    public EnergyPurchasePopup(Objective levelInfo, boolean showMessage) {
        this.levelInfo = levelInfo;
        // Must run before initMessage and initActionButtons, which read showFullMessage to pick
        // the text and which button to build.
        setMessageMode(showMessage);

        initHeader();
        // The panel is created before initDecor and initMessage because both attach their nodes to
        // panelSprite.
        initPanel();

        initDecor();
        initMessage();
        initActionButtons();

        AudioManager.playSound(AudioManager.gameOverSound, 1f);

        // The logged gold is the balance before any purchase, since the popup has only just been
        // built.
        AnalyticsTracker.getInstance().logLevelFailed(LevelState.getInstance().type, LevelState.getInstance().level, GameData.getInstance().getGold());
    }

    private void initHeader() {
        headerSprite = new SceneNode(InterfaceRegions.titleRibbon);
        headerSprite.setWidthKeepRatio(0.625f);
        addChild(headerSprite);
        headerSprite.setCenteredPosition(0.5f, 0.035f);

        TextLabel headerLabel = new TextLabel(Fonts.fontLarge, LocalizedText.loseLabel[LocalizedText.currentIndex] + "!");
        headerSprite.addChild(headerLabel);
        headerLabel.setCenteredPosition(0.5f, 0.5f);
    }

    private void initPanel() {
        panelSprite = new SceneNode(InterfaceRegions.defeatPanel);
        panelSprite.setWidthKeepRatio(0.96f);
        addChild(panelSprite);
        panelSprite.setCenteredPosition(0.5f, 0.4f);
    }

    private void initDecor() {
        SceneNode decor = new SceneNode(InterfaceRegions.defeatImage);
        panelSprite.addChild(decor);
        decor.setWidthKeepRatio(0.35f);
        decor.setCenteredPosition(0.5f, 0.5f);
    }

    private void initMessage() {
        messageSprite = new SceneNode(InterfaceRegions.textPlate);
        panelSprite.addChild(messageSprite);
        messageSprite.setWidthKeepRatio(1f);
        messageSprite.setCenteredPosition(0.5f, 0.95f);

        // Full mode joins two lines with a newline, the second ending in the gold count; for
        // example, a balance of 25 shows the gold label followed by 25.
        String messageText = showFullMessage ? LocalizedText.almostSucceededMessage[LocalizedText.currentIndex] + "\n" + LocalizedText.yourGoldLabel[LocalizedText.currentIndex] + GameData.getInstance().getGold() : LocalizedText.gameOverTitle[LocalizedText.currentIndex];
        TextLabel messageLabel = new TimedTextLabel(Fonts.fontMedium, messageText, messageSprite.getWidth() * 0.9f);
        messageSprite.addChild(messageLabel);
        messageLabel.setCenteredPosition(0.5f, 0.5f);
    }

    private void initActionButtons() {
        if (showFullMessage)
            initBuyButton();
        else
            initPlayAgainButton();

        finishButton = new PopupPanel();
        finishButton.setTexture(InterfaceRegions.button);
        addChild(finishButton);
        finishButton.setWidthKeepRatio(0.55f);
        finishButton.setCenteredPosition(0.5f, 0.94f);
        finishButton.show(Fonts.fontMedium, LocalizedText.finishLabel[LocalizedText.currentIndex]);
    }

    private void initPlayAgainButton() {
        playAgainButton = new PopupPanel();
        playAgainButton.setTexture(InterfaceRegions.button);
        addChild(playAgainButton);
        playAgainButton.setWidthKeepRatio(0.55f);
        playAgainButton.setCenteredPosition(0.5f, 0.85f);
        playAgainButton.show(Fonts.fontMedium, LocalizedText.playAgainLabel[LocalizedText.currentIndex]);
    }

    private void initBuyButton() {
        buyButton = new PopupPanel();
        buyButton.setTexture(InterfaceRegions.button);
        addChild(buyButton);
        buyButton.setWidthKeepRatio(0.6f);
        buyButton.setCenteredPosition(0.5f, 0.8f);

        TextLabel buyLabel = new TextLabel(Fonts.fontMedium);
        // The placeholders %1 and %2 receive the turn count 6 and the price 40 that onBuyClicked
        // uses, so changing one needs the matching change in the other.
        buyLabel.setText(LocalizedText.extraTurnsFormat[LocalizedText.currentIndex].replace("%1", "6").replace("%2", "40"));
        buyButton.addChild(buyLabel);
        buyLabel.setCenteredPosition(0.45f, 0.5f);

        SceneNode priceSprite = new SceneNode(InterfaceRegions.coin);
        buyButton.addChild(priceSprite);
        priceSprite.setHeightKeepRatio(0.5f);
        priceSprite.setCenteredY(0.5f);
        float priceMargin = priceSprite.getWidth() * 0.04f;
        // The coin sits right after the label with a gap of 4% of its own width; it is placed
        // after the label is positioned, so getX and getWidth are already final.
        priceSprite.setX(buyLabel.getX() + buyLabel.getWidth() + priceMargin);
    }

    // 6 extra turns cost 40 gold; without enough gold the coin shop is opened
    private void onBuyClicked() {
        if (GameData.getInstance().getGold() < 40) {
            // Both are queued rather than shown at once, and this popup is not closed, so the
            // player can still buy after topping up.
            EffectManager.getInstance().addPending(new CoinShopStage(1));
            EffectManager.getInstance().addPending(new ShortMessage(LocalizedText.notEnoughCoinsMessage[LocalizedText.currentIndex]));

        } else {
            // Gold is deducted only when the balance is at least 40, so it cannot go negative
            // here; with exactly 40 the balance becomes 0.
            GameData.getInstance().addGold(-40);
            levelInfo.addCount(6);

            close();
        }
    }

    private void setMessageMode(boolean showMessage) {
        // Only turns the flag off; showFullMessage starts true, so passing true keeps full mode.
        if (!showMessage)
            showFullMessage = false;
    }

    @Override
    protected void updateChildren() {
        if (finishButton.isClicked())
            SceneManager.getInstance().switchTo(3);

        if (buyButton != null && buyButton.isClicked())
            onBuyClicked();

        if (playAgainButton != null && playAgainButton.isClicked())
            SceneManager.getInstance().switchTo(2);
    }
}
