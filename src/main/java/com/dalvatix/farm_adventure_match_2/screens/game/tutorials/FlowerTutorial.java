/*
 * Tier 5 tutorial. It places three kind-0 pieces around a kind-1 piece at [3][6], then queues a
 * hint and two steps, one led by [4][6] and one by [3][6]. Each step also shows [3][5], [3][7] and
 * the kind-4 piece in cells[3][4].
 */
package com.dalvatix.farm_adventure_match_2.screens.game.tutorials;

import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.ui.level.LevelBuilder;

public class FlowerTutorial extends TierResult { //flower type intro

    public FlowerTutorial(){
        super(5);
    }

    @Override
    protected void onInit() {
        // The pieces at [3][5], [3][7] and [4][6] surround [3][6], which gets the only kind-1
        // piece.
        generateItemOfType(3, 5, 0);
        generateItemOfType(3, 7, 0);
        generateItemOfType(4, 6, 0);
        generateItemOfType(3, 6, 1);
    }

    @Override
    protected void createFrame(){
        LevelBuilder level;
        //flower hint
        level = new LevelBuilder();
        level.setLabel(LocalizedText.moveFlowerHint[LocalizedText.currentIndex], 0.6f, 0.5f, 0.4f);
        steps.addLevel(level);
        //flower action
        level = new LevelBuilder(cells[4][6].getBasicPiece()); //main piece
        level.addChild(cells[3][5].getBasicPiece());
        // cells[3][4] gets no fruit in onInit. Its kind 4 piece (the flower) is shown here.
        level.addChild(cells[3][4].getChildByType(4));
        level.addChild(cells[3][7].getBasicPiece());
        level.setType(1);
        steps.addLevel(level);
        //flower action
        level = new LevelBuilder(cells[3][6].getBasicPiece()); //main piece
        level.addChild(cells[4][6].getBasicPiece());
        level.addChild(cells[3][5].getBasicPiece());
        level.addChild(cells[3][7].getBasicPiece());
        level.addChild(cells[3][4].getChildByType(4));
        level.setType(1);
        steps.addLevel(level);
    }
}
