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
    private PopupPanel buttonOne;
    private PopupPanel buttonTwo;
    private PopupPanel buttonThree;
    private PopupPanel buttonFour;
    private TextLabel countLabel;

    /**
     * count is the panel width ratio passed to setWidthKeepRatio, not a number of items.
     */
    public StatsPanel(SceneNode sceneNode, float count) {
        sceneNode.addChild(this);
        setTexture(InterfaceRegions.statsBackground);
        setWidthKeepRatio(count);

        buttonOne = new PopupPanel(InterfaceRegions.buttonLarge);
        addChild(buttonOne);
        buttonOne.setWidthKeepRatio(0.2f);
        buttonOne.setCenteredPosition(0.25f, 0.55f);

        buttonTwo = new PopupPanel(InterfaceRegions.buttonSmall);
        addChild(buttonTwo);
        buttonTwo.setWidthKeepRatio(0.14f);
        buttonTwo.setCenteredPosition(0.35f, 0.69f);

        buttonThree = new PopupPanel(InterfaceRegions.badgeRegion);
        addChild(buttonThree);
        buttonThree.setWidthKeepRatio(0.27f);
        buttonThree.setCenteredPosition(0.51f, 0.55f);

        buttonFour = new PopupPanel(InterfaceRegions.buttonSmall);
        addChild(buttonFour);
        buttonFour.setWidthKeepRatio(0.14f);
        buttonFour.setCenteredPosition(0.58f, 0.69f);

        countLabel = new TextLabel(Fonts.fontMedium, GameData.getInstance().getGold() + "");
        addChild(countLabel);
        countLabel.setCenteredY(0.55f);
        // The gold label starts at the right edge of buttonThree, since x plus one full width is
        // that edge.
        countLabel.setX(buttonThree.getX() + buttonThree.getWidth() * 1f);
    }

    @Override
    public void update() {
        super.update();

        // Gold is re-read every frame, so purchases made in the shop show without a callback.
        countLabel.setText("" + GameData.getInstance().getGold());

        // buttonOne and buttonTwo both open the shop on page 0. The || short-circuits, so
        // buttonTwo is not updated in a frame where buttonOne already reports true.
        if (buttonOne.isClicked() || buttonTwo.isClicked()) {
            EffectManager.getInstance().addPending(new CoinShopStage(0));
            GameFlags.consumeTouch();
        }

        // buttonThree and buttonFour open the shop on page 1. The touch is consumed after queuing so
        // the same tap does not trigger more panels.
        if (buttonThree.isClicked() || buttonFour.isClicked()) {
            EffectManager.getInstance().addPending(new CoinShopStage(1));
            GameFlags.consumeTouch();
        }
    }
}
