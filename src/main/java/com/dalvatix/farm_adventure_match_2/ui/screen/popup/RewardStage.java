/*
 * Shows a popup asking the player to rate the game, with wrapped hint text, a mascot image, a
 * decoration image and two stacked buttons. Each frame, the rate button calls GameData.rateApp and
 * closes the popup, while the close button only closes it.
 */
package com.dalvatix.farm_adventure_match_2.ui.screen.popup;

import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.PopupPanel;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.ui.message.BaseMessage;

public class RewardStage extends BaseMessage
{
    private PopupPanel rateButton;
    private PopupPanel closeButton;

    public RewardStage()
    {
        super(0.9f);

        addButtons();
        addImages();

        addWrappedText(Fonts.fontMedium, LocalizedText.rateGameHint[LocalizedText.currentIndex], getWidth() * 0.9f, 0.5f, 0.2f);
    }

    private void addButtons()
    {
        // The buttons share a width of 0.4 and x 0.5, stacked at y 0.75 and 0.875 below the hint
        // text at y 0.2.
        rateButton = addTexturedNode(InterfaceRegions.buttonTexture, LocalizedText.rateLabel[LocalizedText.currentIndex], Fonts.fontMedium,0.4f, 0.5f, 0.75f);
        closeButton = addTexturedNode(InterfaceRegions.buttonTexture, LocalizedText.closeLabel[LocalizedText.currentIndex], Fonts.fontMedium,0.4f, 0.5f, 0.875f);
    }
    private void addImages()
    {
        // Both images are sized by height with their aspect ratio kept, the mascot on the left at
        // 0.7 and the decoration on the right at 0.4.
        SceneNode spoonLeftContainer = new SceneNode(InterfaceRegions.mascot);
        addChild(spoonLeftContainer);
        spoonLeftContainer.setHeightKeepRatio(0.7f);
        spoonLeftContainer.setCenteredPosition(0.2f, 0.65f);

        SceneNode spoonRightContainer = new SceneNode(InterfaceRegions.decoration);
        addChild(spoonRightContainer);
        spoonRightContainer.setHeightKeepRatio(0.4f);
        spoonRightContainer.setCenteredPosition(0.85f, 0.80f);
    }

    @Override
    protected void updateChildren()
    {
        // A rate click records the rating action and closes the popup in the same frame, so no
        // second click is needed.
        if (rateButton.isClicked())
        {
            GameData.getInstance().rateApp();
            close();
        }

        if (closeButton.isClicked())
        {
            close();
        }
    }
}
