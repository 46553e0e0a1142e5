/*
 * Shows a two-tab shop popup. Mode 0 shows four item badges that can be bought with in-game gold,
 * and mode 1 shows three gold packs sold through BillingManager. init builds both content
 * containers detached, then setMode attaches the one that matches the current tab. updateChildren
 * polls the close button each frame, runs the current tab's handler and then refreshes the gold
 * counter. The selected badge stays selected across tab switches. A gold purchase without enough
 * gold queues a message and switches to the gold tab.
 */
package com.dalvatix.farm_adventure_match_2.ui.screen.popup;

import com.dalvatix.farm_adventure_match_2.assets.ResourceLookup;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TimedTextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.PopupPanel;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.shader.effects.ShaderEffect;
import com.dalvatix.farm_adventure_match_2.shader.effects.WaveShaderEffect;
import com.dalvatix.farm_adventure_match_2.social.BillingManager;
import com.dalvatix.farm_adventure_match_2.social.GamesManager;
import com.dalvatix.farm_adventure_match_2.ui.message.BaseMessage;
import com.dalvatix.farm_adventure_match_2.ui.message.ShortMessage;
import com.dalvatix.farm_adventure_match_2.ui.reward.ItemBadge;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class CoinShopStage extends BaseMessage
{
    private TextLabel coinCountLabel;
    private SceneNode coinIcon;

    /**
     * Holds one entry per pack tier, and the list index (0 to 2) picks the product id in
     * handleClaimSelected.
     */
    private ArrayList<PopupPanel> priceLabels = new ArrayList<>();
    private PopupPanel closeButton;

    private TextLabel infoLabel;
    private PopupPanel buyButton;
    private SceneNode levelContainer;
    private ArrayList<ItemBadge> levelButtons = new ArrayList<>();
    private SceneNode hintPanel;
    private SceneNode priceContainer;
    private PopupPanel leftPanel;
    private PopupPanel rightPanel;

    /**
     * Stays null until a badge is touched or preselected. While it is null, handleLevelSelected
     * keeps the buy button hidden.
     */
    private ItemBadge selectedLevel;
    /**
     * Holds 0 for the item tab or 1 for the gold tab, and updateChildren dispatches on it. Only
     * setMode writes it after construction.
     */
    private int mode = 0;
    /**
     * The two tab y positions used by setMode: the active tab sits higher at
     * -0.02, the inactive one at 0.01, further behind the popup's top edge.
     */
    private float inactiveTabY = 0.01f;
    private float activeTabY = -0.02f;

    /**
     * Passes -1 as customerId, which means no badge is preselected.
     */
    public CoinShopStage(int mode)
    {
        init(mode, -1);
    }
    /**
     * When mode is 0, customerId is used as an index into levelButtons, so it must be 0 to 3
     * because four badges are built.
     */
    public CoinShopStage(int mode, int customerId)
    {
        init(mode, customerId);
    }

    /**
     * Builds the gold header as an overlay just above the popup's top edge (y 1.025). The coin
     * icon's x is left for refreshCoinLabel to set.
     */
    private void addGoldCounter()
    {
        SceneNode headerContainer = new SceneNode(InterfaceRegions.background);
        addOverlay(headerContainer);
        headerContainer.setWidthKeepRatio(0.6f);
        headerContainer.setCenteredPosition(0.5f, 1.025f);

        coinIcon = new SceneNode(InterfaceRegions.coinIcon);
        headerContainer.addChild(coinIcon);
        coinIcon.setWidthKeepRatio(0.2f);
        coinIcon.setCenteredY(0.5f);

        coinCountLabel = new TextLabel(Fonts.fontMedium, ""+GameData.getInstance().getGold());
        headerContainer.addChild(coinCountLabel);
        coinCountLabel.setCenteredY(0.5f);

        refreshCoinLabel();
    }
    /**
     * Places both tabs at y 0. setMode then moves the active tab up to activeTabY and the inactive
     * one to inactiveTabY. Clicking the left tab selects mode 0 and clicking the right tab selects
     * mode 1.
     */
    private void addTabs()
    {
        leftPanel = new PopupPanel(InterfaceRegions.leftPanel);
        addOverlay(leftPanel);
        leftPanel.setWidthKeepRatio(0.2f);
        leftPanel.setCenteredPosition(0.2f, 0f);
        leftPanel.showSprite(InterfaceRegions.leftContent, 0.65f, 0.5f, 0.35f, null);

        rightPanel = new PopupPanel(InterfaceRegions.rightPanel);
        addOverlay(rightPanel);
        rightPanel.setWidthKeepRatio(0.2f);
        rightPanel.setCenteredPosition(0.425f, 0f);
        rightPanel.showSprite(InterfaceRegions.coinIcon, 0.75f, 0.5f, 0.35f, null);
    }
    private void addPriceButtons()
    {
        // The container is attached only for the resetSize call and then detached, so it stays off
        // the popup until setMode adds it.
        priceContainer = new SceneNode();
        addChild(priceContainer);
        priceContainer.resetSize();
        removeChild(priceContainer);

        String priceString = "";
        int coinCount = 0;
        TextureRegion priceIcon = null;

        // Builds three tier rows. Each row's background sits at y 0.25, 0.5 or 0.75, its price
        // button at y 0.28, 0.53 or 0.78, and its gold amount text at y 0.2, 0.45 or 0.7.
        for (int i = 0; i < 3; i++)
        {
            priceContainer.addNode(InterfaceRegions.background, 0.9f, 0.5f, 0.25f + i * 0.25f);

            switch (i)
            {
                case 0:
                    priceIcon = InterfaceRegions.tierIcon1;
                    coinCount = 400;
                    // Language index 1 gets its own price strings, and every other index uses the
                    // dollar strings.
                    priceString = LocalizedText.currentIndex == 1 ? "59p" : "0.99$";
                    break;
                case 1:
                    priceIcon = InterfaceRegions.tierIcon2;
                    coinCount = 1350;
                    priceString = LocalizedText.currentIndex == 1 ? "179p" : "2.99$";
                    break;
                case 2:
                    priceIcon = InterfaceRegions.tierIcon3;
                    coinCount = 2500;
                    priceString = LocalizedText.currentIndex == 1 ? "299p" : "4.99$";
                    break;
            }

            if(priceIcon != null)
            {
                priceContainer.addNode(priceIcon, 0.3f, 0.28f, 0.25f + i * 0.25f);
            }

            PopupPanel priceLabel = new PopupPanel(InterfaceRegions.buttonTexture);
            priceContainer.addChild(priceLabel);
            priceLabel.setWidthKeepRatio(0.4f);
            priceLabel.setCenteredPosition(0.65f, 0.28f + i * 0.25f);
            priceLabel.show(Fonts.fontMedium, priceString);
            priceLabels.add(priceLabel);

            // The coin count shown here is display text only. The amount actually credited depends
            // on the billing product bought in handleClaimSelected.
            priceContainer.addText(Fonts.fontMedium, coinCount + " " + LocalizedText.goldWord[LocalizedText.currentIndex], 0.65f, 0.2f + i * 0.25f);
        }
    }
    private void addCloseBar()
    {
        closeButton = new PopupPanel(InterfaceRegions.closeIcon);
        addChild(closeButton);
        closeButton.setWidthKeepRatio(0.11f);
        closeButton.setCenteredPosition(0.88f, 0.09f);
    }
    private void addLevelSelector()
    {
        levelContainer = new SceneNode();
        addChild(levelContainer);
        levelContainer.resetSize();
        removeChild(levelContainer);

        // The condition i <= 3 builds four badges in a 2x2 grid. For example, i = 0 sits at (0.33,
        // 0.20), i = 1 at (0.66, 0.20), i = 2 at (0.33, 0.475) and i = 3 at (0.66, 0.475).
        for (int i = 0; i <= 3; i++)
        {
            ItemBadge levelButton = new ItemBadge(i, levelContainer, 0.25f);
            levelButton.setCenteredPosition(0.33f + i % 2 * 0.33f, 0.20f + (i / 2) * 0.275f);
            levelButtons.add(levelButton);
        }

        hintPanel = new SceneNode(InterfaceRegions.hintBackground);
        levelContainer.addChild(hintPanel);
        hintPanel.setWidthKeepRatio(0.8f);
        hintPanel.setCenteredPosition(0.5f, 0.72f);

        // The label wraps to 90% of the hint panel's width. It stays empty until refreshInfoLabel
        // runs on a selection.
        infoLabel = new TimedTextLabel(Fonts.fontSmall, "", hintPanel.getWidth() * 0.9f);
        hintPanel.addChild(infoLabel);

        buyButton = new PopupPanel(InterfaceRegions.buttonTexture);
        levelContainer.addChild(buyButton);
        buyButton.setWidthKeepRatio(0.55f);
        buyButton.setCenteredPosition(0.5f, 0.9f);
        buyButton.show(Fonts.fontMedium, LocalizedText.buyLabel[LocalizedText.currentIndex]);
        // The buy button starts hidden and is shown only once a badge is selected.
        buyButton.setHidden(true, true);

    }

    /**
     * Runs every frame. It re-centres the gold text at x 0.45 and then places the coin icon at the
     * text's right edge, so the icon moves as the number of digits changes.
     */
    private void refreshCoinLabel()
    {
        coinCountLabel.setText(""+GameData.getInstance().getGold());
        coinCountLabel.setCenteredX(0.45f);

        coinIcon.setX(coinCountLabel.getX() + coinCountLabel.getWidth());
    }

    /**
     * Handles the gold tab. A click on the left tab switches to mode 0. A click on the price
     * button at index i buys the pack for that tier if the player is signed in to the games
     * service; otherwise it opens the games service UI and buys nothing.
     */
    private void handleClaimSelected()
    {
        if(leftPanel.isClicked())
        {
            setMode(0);
        }
        for (int i = 0; i < priceLabels.size(); i++)
        {
            if(priceLabels.get(i).isClicked())
            {
                if(GamesManager.getInstance().isSignedIn())
                {
                    switch (i)
                    {
                        case 0:
                            // 400
                            BillingManager.getInstance().purchase("gold_1");
                            break;
                        case 1:
                            // 1350
                            BillingManager.getInstance().purchase("gold_3");
                            break;
                        case 2:
                            // 2500
                            BillingManager.getInstance().purchase("gold_5");
                            break;
                    }
                }
                else
                {
                    GamesManager.getInstance().showGameUi();
                }
            }
        }
    }
    /**
     * Handles the item tab. A click on the right tab switches to mode 1. If several badges report
     * a touch in the same frame, the last one touched becomes the selection. A click on the buy
     * button buys one unit of the selected badge's item type.
     */
    private void handleLevelSelected()
    {
        if(rightPanel.isClicked())
        {
            setMode(1);
        }

        for (ItemBadge levelButton : levelButtons)
        {
            if(levelButton.isJustTouched())
            {
                setMask(levelButton);
            }
        }

        if(selectedLevel == null)
        {
            buyButton.setHidden(true, true);
        }
        else
        {
            buyButton.setHidden(false, false);

            if(buyButton.isClicked())
            {
                buyLevel(selectedLevel.getItemType());
            }
        }
    }
    /**
     * Needs selectedLevel to be non-null. It writes two lines: the item's label, then the stock
     * count from GameData. It runs after every selection and every successful purchase, so the
     * count stays current.
     */
    private void refreshInfoLabel()
    {
        String text = "";
        text += ResourceLookup.getLabel(selectedLevel.getItemType()) + "\n";
        text += LocalizedText.inStockLabel[LocalizedText.currentIndex] + ": " + GameData.getInstance().getItemCount(selectedLevel.getItemType());

        infoLabel.setText(text);
        infoLabel.setCenteredPosition(0.5f, 0.5f);
    }

    /**
     * buyLevel can call this while the item tab's handler is still running. The new mode takes
     * effect from the next updateChildren call.
     */
    private void setMode(int mode)
    {
        this.mode = mode;

        switch (this.mode)
        {
            // Mode 0 raises the left (item) tab and attaches the item container. Mode 1 does the
            // opposite. Any other value leaves both containers detached.
            case 0:
                leftPanel.setCenteredY(activeTabY);
                rightPanel.setCenteredY(inactiveTabY);

                removeChild(priceContainer);
                addChild(levelContainer);
                break;

            case 1:
                leftPanel.setCenteredY(inactiveTabY);
                rightPanel.setCenteredY(activeTabY);

                removeChild(levelContainer);
                addChild(priceContainer);
                break;
        }
    }
    /**
     * Builds the content containers before calling setMode, because setMode attaches one of them.
     * The close button is added as a child, while the tabs and the gold header are added as
     * overlays.
     */
    private void init(int mode, int customerId)
    {
        setTexture(InterfaceRegions.popupBackground);
        setWidthKeepRatio(0.85f);
        setCenteredPosition(0.5f, 0.5f);

        addLevelSelector();
        addPriceButtons();

        addCloseBar();

        addTabs();
        // addGoldCounter builds the coin label that updateChildren refreshes on every frame.
        addGoldCounter();

        setMode(mode);

        // Preselect an item when opened on the item tab
        if(mode == 0 && customerId != -1)
        {
            // Any customerId other than -1 is used directly as a list index, so a value outside 0
            // to 3 would fail here.
            setMask(levelButtons.get(customerId));
        }
    }

    /**
     * Removes the wave effect from the previous selection, applies a new WaveShaderEffect(0.05) to
     * the chosen badge and refreshes the info text. Reselecting the same badge clears its effect
     * and then applies it again.
     */
    private void setMask(ItemBadge item)
    {
        if(selectedLevel != null)
        {
            selectedLevel.setMask((ShaderEffect) null);
        }

        selectedLevel = item;
        selectedLevel.setMask(new WaveShaderEffect(0.05f));

        refreshInfoLabel();
    }
    /**
     * Takes the price from ResourceLookup and succeeds when gold is at least the price. For
     * example, 100 gold with a price of 100 succeeds and leaves 0 gold, then adds one item.
     * Otherwise it queues a short message and moves to the gold tab.
     */
    private void buyLevel(int customerId)
    {
        if(GameData.getInstance().getGold() >= ResourceLookup.getPrice(customerId))
        {
            AudioManager.playSound(AudioManager.buySound);

            GameData.getInstance().addGold(-ResourceLookup.getPrice(customerId));
            GameData.getInstance().addItem(customerId, 1);

            refreshInfoLabel();
        }
        else
        {
            EffectManager.getInstance().addPending(new ShortMessage(LocalizedText.notEnoughCoinsStoreMessage[LocalizedText.currentIndex]));
            setMode(1);
        }
    }

    /**
     * Checking the close button does not return early, so the current tab's handler and the gold
     * refresh still run in the same frame as close().
     */
    @Override
    protected void updateChildren()
    {
        if (closeButton.isClicked())
        {
            close();
        }

        switch (mode)
        {
            case 0:
                handleLevelSelected();
                break;

            case 1:
                handleClaimSelected();
                break;
        }

        // Running this every frame lets the header show gold changes made outside this popup, such
        // as after a billing purchase.
        refreshCoinLabel();
    }
}
