/*
 * Shows an item image with a small badge at its top edge and the item's price as text just left of
 * that badge.
 */
package com.dalvatix.farm_adventure_match_2.ui.reward;

import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.assets.ResourceLookup;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;

public class ItemBadge extends SceneNode {
    private int itemType;

    public ItemBadge(int kind, SceneNode slot, float widthRatio) {
        itemType = kind;
        slot.addChild(this);
        // The kind picks both the texture and, below, the price text from ResourceLookup.
        setTexture(ResourceLookup.getTexture(kind));
        setWidthKeepRatio(widthRatio);
        buildCountLabel();
    }

    private void buildCountLabel() {
        SceneNode background = new SceneNode(InterfaceRegions.badgeRegion);
        addChild(background);
        background.setWidthKeepRatio(0.35f);
        // Centring at y = 1 makes the badge straddle the item's top edge.
        background.setCenteredPosition(0.7f, 1f);

        TextLabel label = new TextLabel(Fonts.fontMedium, ResourceLookup.getPrice(itemType) + "");
        addChild(label);
        label.setCenteredY(1f);
        // The label's right edge ends at the badge's left edge, less a gap of 1% of the item's
        // width, so longer prices grow leftwards.
        label.setX(background.getX() - getWidth() * 0.01f - label.getWidth());
    }

    // item type
    public int getItemType() {
        return itemType;
    }
}
