/*
 * Shows a reward popup with four loot chests, two on each of two plates, and credits every chest's
 * rolled item and count to the game data while the popup is being built. The constructor order
 * matters: the plates must exist before the chests are attached to them, and the chests before
 * their rolls are granted. The OK button first opens any unopened chests and closes the popup only
 * on a click where all were already open.
 */
package com.dalvatix.farm_adventure_match_2.ui.popup;

import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.ui.message.BaseMessage;
import com.dalvatix.farm_adventure_match_2.ui.reward.LootChest;

import java.util.ArrayList;

public class CoinBonusPopup extends BaseMessage {
    private ArrayList<LootChest> coinItems = new ArrayList();
    private SceneNode rightIcon;
    private SceneNode leftIcon;

    public CoinBonusPopup() {
        super(0.8f);

        addText(Fonts.fontLarge, LocalizedText.starRewardLabel[LocalizedText.currentIndex], 0.5f, 0.1f);

        addPlates();
        initCoinItems();
        grantRewards();

        addOkButton(0.5f, 0.87f);
    }

    private void grantRewards() {
        for (int i=0; i<coinItems.size(); i++)
            GameData.getInstance().addItem(coinItems.get(i).getRolledItem(), coinItems.get(i).getRollCount());
    }

    private void addPlates() {
        leftIcon = addNode(InterfaceRegions.textPlate, 1.1f, 0.5f, 0.3f);
        rightIcon = addNode(InterfaceRegions.textPlate, 1.1f, 0.5f, 0.65f);
    }

    // Two items on each of the two plates
    private void initCoinItems() {
        for (int i=0; i<4; i++) {
            // i/2 is 0 for i = 0 and 1 and 1 for i = 2 and 3, so the first pair goes on the left
            // plate; i%2 then spreads each pair to x = 0.3 and 0.7.
            LootChest item = new LootChest(i/2 == 0 ? leftIcon : rightIcon, 0.3f);
            item.setCenteredPosition(0.3f + (i%2)*0.4f, 0.5f);
            coinItems.add(item);
        }
    }

    @Override
    protected void updateChildren() {
        if (okButton.isClicked()) {
            boolean closing = false;
            for (int i=0; i<coinItems.size(); i++)
                if (!coinItems.get(i).isOpened()) {
                    coinItems.get(i).open();
                    // Set when a chest was opened on this click, which defers closing to a later
                    // click.
                    closing = true;
                }
            if (!closing)
                close();
        }
    }
}
