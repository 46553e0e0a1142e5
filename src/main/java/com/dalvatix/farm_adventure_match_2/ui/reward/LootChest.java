/*
 * A tappable reward chest that rolls its item when built. It opens on the first touch that lands
 * on it, then fades in and slides down an icon showing the item and count. Callers read isOpened,
 * getRolledItem and getRollCount to pay out the reward.
 */
package com.dalvatix.farm_adventure_match_2.ui.reward;

import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.assets.ResourceLookup;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;

import java.util.ArrayList;

public class LootChest extends SceneNode {
    private ArrayList<Integer> pool = new ArrayList<>();
    /**
     * 0 is closed and 1 is opened; nothing sets it back to 0.
     */
    private int state = 0;
    private int rolledItem;
    private int rollCount;
    private SceneNode icon;

    public LootChest(SceneNode sceneNode, float size) {
        fillPool();
        sceneNode.addChild(this);

        setTexture(InterfaceRegions.chestRegion);
        setWidthKeepRatio(size);

        rollItem();
    }

    // fill pool
    private void fillPool() {
        // Duplicates weight the draw across nine entries: kind 4 has 3/9, kinds 1 and 0 have 2/9
        // each, and kinds 3 and 2 have 1/9 each.
        pool.add(4);
        pool.add(4);
        pool.add(4);
        pool.add(1);
        pool.add(1);
        pool.add(0);
        pool.add(0);
        pool.add(3);
        pool.add(2);
    }

    // roll item; kind 4 pays out 120, every other kind 1
    private void rollItem() {
        // Math.random is below 1, so the index stays within 0 to 8 and never goes out of range.
        rolledItem = pool.get((int) Math.floor(Math.random() * pool.size()));
        rollCount = rolledItem == 4 ? 120 : 1;
    }

    // open chest
    public void open() {
        // Guards against replaying the buy sound and texture swap if open is called again.
        if (state == 1) {
            return;
        }

        state = 1;
        AudioManager.playSound(AudioManager.buySound);
        setTexture(InterfaceRegions.openedChestRegion);
    }

    // animate icon
    private void animateIcon() {
        if (icon == null) {
            // Created on the first opened update at alpha 0, so it fades in from nothing.
            icon = new SceneNode(ResourceLookup.getTexture(rolledItem));
            addChild(icon);
            icon.fitSize(0.75f, 0.75f);
            icon.setCenteredPosition(0.5f, 0.5f);
            icon.addText(Fonts.fontMedium, "x" + rollCount, 0.9f, 0.8f);
            icon.setAlpha(0f);
        } else {
            if (icon.getAlpha() < 1f) {
                icon.setAlpha(icon.getAlpha() + 0.05f * GameConfig.deltaTime);
            }

            if (icon.getY() > -icon.getHeight() * 0.9f) {
                // Slides down each update until its y is at or below -0.9 of its own height, so it
                // comes to rest mostly below the chest's origin.
                icon.translate(0f, -getHeight() * 0.025f * GameConfig.deltaTime);
            }
        }
    }

    // open
    public boolean isOpened() {
        return state == 1;
    }

    public int getRolledItem() {
        return rolledItem;
    }

    public int getRollCount() {
        return rollCount;
    }

    @Override
    public void update() {
        super.update();

        // The chest opens in the first update in which a touch goes down on it.
        if (isJustTouched() && state == 0) {
            open();
        }

        if (state == 1) {
            // animateIcon runs on every update once the chest is open.
            animateIcon();
        }
    }
}
