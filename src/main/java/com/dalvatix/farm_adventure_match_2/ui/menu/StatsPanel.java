package com.dalvatix.farm_adventure_match_2.ui.menu;

import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.core.GameFlags;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.PopupPanel;
import com.dalvatix.farm_adventure_match_2.ui.screen.popup.CoinShopStage;

public class StatsPanel extends SceneNode {
    private PopupPanel itemsButton;
    private PopupPanel itemsSmallButton;
    private PopupPanel goldButton;
    private PopupPanel goldSmallButton;
    private TextLabel goldLabel;

    /**
     * widthRatio is the panel width ratio passed to setWidthKeepRatio.
     */
    public StatsPanel(SceneNode parent, float widthRatio) {
        parent.addChild(this);
        setTexture(InterfaceRegions.statsBackground);
        setWidthKeepRatio(widthRatio);

        itemsButton = new PopupPanel(InterfaceRegions.buttonLarge);
        addChild(itemsButton);
        itemsButton.setWidthKeepRatio(0.2f);
        itemsButton.setCenteredPosition(0.25f, 0.55f);

        itemsSmallButton = new PopupPanel(InterfaceRegions.buttonSmall);
        addChild(itemsSmallButton);
        itemsSmallButton.setWidthKeepRatio(0.14f);
        itemsSmallButton.setCenteredPosition(0.35f, 0.69f);

        goldButton = new PopupPanel(InterfaceRegions.badgeRegion);
        addChild(goldButton);
        goldButton.setWidthKeepRatio(0.27f);
        goldButton.setCenteredPosition(0.51f, 0.55f);

        goldSmallButton = new PopupPanel(InterfaceRegions.buttonSmall);
        addChild(goldSmallButton);
        goldSmallButton.setWidthKeepRatio(0.14f);
        goldSmallButton.setCenteredPosition(0.58f, 0.69f);

        goldLabel = new TextLabel(Fonts.fontMedium, GameData.getInstance().getGold() + "");
        addChild(goldLabel);
        goldLabel.setCenteredY(0.55f);
        // The gold label starts at the right edge of goldButton, since x plus one full width is
        // that edge.
        goldLabel.setX(goldButton.getX() + goldButton.getWidth());
    }

    @Override
    public void update() {
        super.update();

        // Gold is re-read every frame, so purchases made in the shop show without a callback.
        goldLabel.setText("" + GameData.getInstance().getGold());

        // itemsButton and itemsSmallButton both open the shop on page 0. The || short-circuits, so
        // itemsSmallButton is not updated in a frame where itemsButton already reports true.
        if (itemsButton.isClicked() || itemsSmallButton.isClicked()) {
            EffectManager.getInstance().addPending(new CoinShopStage(0));
            GameFlags.consumeTouch();
        }

        // goldButton and goldSmallButton open the shop on page 1. The touch is consumed after
        // queuing so the same tap does not trigger more panels.
        if (goldButton.isClicked() || goldSmallButton.isClicked()) {
            EffectManager.getInstance().addPending(new CoinShopStage(1));
            GameFlags.consumeTouch();
        }
    }
}
