/*
 * Builds a horizontal row of square count badges, one for each goal and each collectible in a
 * GoalTracker whose amount is non-zero. The constructor attaches the strip to the parent and sizes
 * it as a fraction of the parent. It then derives the icon size, fills the row and shrinks the
 * strip to the row's size. The icon size must be computed before buildIcons, which reads both
 * iconSize and count.
 */
package com.dalvatix.farm_adventure_match_2.ui.counter;

import com.dalvatix.farm_adventure_match_2.board.TileSelector;
import com.dalvatix.farm_adventure_match_2.logic.game.layout.goals.GoalTracker;
import com.dalvatix.farm_adventure_match_2.model.Balance;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.pieces.PieceImages;

public class IconStrip extends SceneNode {
    private GoalTracker model;
    private SceneNode row;
    private int count;
    private float iconSize = 0f;

    public IconStrip(GoalTracker state, SceneNode parent, float percentX, float percentY) {
        model = state;
        parent.addChild(this);
        setSize(parent.getWidth() * percentX, parent.getHeight() * percentY);
        computeIconSize();
        buildIcons();
        // After this the strip is exactly as large as the row. For example, a 300 by 50 strip with
        // four active counters gets 50-pixel icons, so it becomes 200 by 50.
        setSize(row.getWidth(), row.getHeight());
        row.setPosition(0f, 0f);
    }

    private void buildIcons() {
        row = new SceneNode();
        addChild(row);
        row.setSize(iconSize * count, iconSize);
        row.setCenteredPosition(0.5f, 0.5f);
        // One index is shared by both loops, so collectible badges continue to the right of the
        // goal badges instead of starting again at x = 0.
        int index = 0;
        for (int gi = 0; gi < model.getGoals().size(); gi++) {
            Balance goal = model.getGoals().get(gi);
            if (goal.getAmount() != 0) {
                // Goal badges take their image from PieceImages, and collectible badges below take
                // theirs from TileSelector, both keyed by getCapacity.
                CountBadge badge = new CountBadge(iconSize, goal, PieceImages.imageForKind(goal.getCapacity()));
                row.addChild(badge);
                badge.setX(iconSize * index);
                badge.setCenteredY(0.5f);
                index++;
            }
        }

        for (int i = 0; i < model.getCollectibles().size(); i++) {
            Balance counter = model.getCollectibles().get(i);
            if (counter.getAmount() != 0) {
                CountBadge badge = new CountBadge(iconSize, counter, TileSelector.getTexture(counter.getCapacity()));
                row.addChild(badge);
                badge.setX(iconSize * index);
                badge.setCenteredY(0.5f);
                index++;
            }
        }
    }

    // icons are square: the smaller of the strip height and the width share of one slot
    private void computeIconSize() {
        count = model.countActiveGoals() + model.countActiveCollectibles();
        float slotWidth = getWidth() / count;
        iconSize = getHeight() < slotWidth ? getHeight() : slotWidth;
    }
}
