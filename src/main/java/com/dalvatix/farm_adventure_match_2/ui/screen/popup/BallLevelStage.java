/*
 * Shows a reward popup with a title, a decoration and two loot chests placed on a holder node. It
 * credits each chest's rolled item to GameData while the popup is being built, before the player
 * opens anything. The OK button then opens any chests that are still closed, and a later press
 * closes the popup once every chest is open. The constructor's order matters: the holder must
 * exist before createChests parents the chests to it, and the chests must exist before
 * grantRewards reads their rolls.
 */
package com.dalvatix.farm_adventure_match_2.ui.screen.popup;

import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.ui.message.BaseMessage;
import com.dalvatix.farm_adventure_match_2.ui.reward.LootChest;

import java.util.ArrayList;

public class BallLevelStage extends BaseMessage
{
    private SceneNode holder;
    private ArrayList<LootChest> chests = new ArrayList<>();

    public BallLevelStage()
    {
        super(0.8f);

        addText(Fonts.fontMedium, LocalizedText.dailyRewardTitle[LocalizedText.currentIndex], 0.5f, 0.1f);

        addNode(InterfaceRegions.decoration, 0.55f, 0.5f, 0.3f);

        addHolder();

        createChests();

        grantRewards();

        addOkButton(0.5f, 0.87f);
    }

    /**
     * Reads each chest's rolled item and roll count and adds them to GameData. This runs in the
     * constructor, so the rewards are stored even if the popup is closed without the chests being
     * opened on screen.
     */
    private void grantRewards()
    {
        for (int i = 0; i < chests.size(); i++)
        {
            GameData.getInstance().addItem(chests.get(i).getRolledItem(), chests.get(i).getRollCount());
        }
    }
    private void addHolder()
    {
        holder = addNode(InterfaceRegions.holderTexture, 1.1f, 0.5f, 0.65f);
    }

    private void createChests()
    {
        // Builds two chests. Their x is 0.3 + (i % 2) * 0.4, so i = 0 gives 0.3 and i = 1 gives
        // 0.7, both at y 0.5 on the holder.
        for (int i = 0; i < 2; i++)
        {
            LootChest chest = new LootChest(holder, 0.3f);
            chest.setCenteredPosition(0.3f + i % 2 * 0.4f, 0.5f);
            chests.add(chest);
        }
    }

    @Override
    protected void updateChildren()
    {
        // Chests are opened only after the OK button is pressed, and at most one pass per update.
        if(okButton.isClicked())
        {
            // Opens any chest still closed; the stage closes only once all are open.
            boolean allOpened = true;

            for (int i = 0; i < chests.size(); i++)
            {
                if(!chests.get(i).isOpened())
                {
                    allOpened = false;

                    chests.get(i).open();
                }
            }

            // Any press that opened a chest leaves allOpened false, so the first press only opens
            // chests and a later press closes the popup.
            if(allOpened)
            {
                close();
            }
        }
    }
}
