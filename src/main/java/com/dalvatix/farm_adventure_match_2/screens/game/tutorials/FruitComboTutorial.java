/*
 * Tier 0 tutorial. It places kind-0 pieces at [4][3] and [4][5], cellA of kind 0 at [5][4] and
 * cellB of kind 1 at [4][4]. It then queues four steps: an intro hint, a labelled step led by
 * cellA with the two side pieces, a labelled step led by cellB that adds cellA, and a closing
 * hint.
 */
package com.dalvatix.farm_adventure_match_2.screens.game.tutorials;

import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.pieces.GamePiece;
import com.dalvatix.farm_adventure_match_2.ui.level.LevelBuilder;

public class FruitComboTutorial extends TierResult {

    private GamePiece cellA, cellB;

    public FruitComboTutorial(){
        super(0);
    }

    @Override
    protected void onInit() {
        generateItemOfType(4, 3, 0);
        generateItemOfType(4, 5, 0);
        //combination intro
        cellA = generateItemOfType(5, 4, 0);
        cellB = generateItemOfType(4, 4, 1);
    }

    @Override
    protected void createFrame(){
        LevelBuilder level;
        //fruits info
        level = new LevelBuilder();
        level.setLabel(LocalizedText.combineFruitsHint[LocalizedText.currentIndex], 0.7f, 0.5f, 0.4f);
        steps.addLevel(level);
        //first action
        level = new LevelBuilder(cellA);
        level.addChild(cells[4][3].getBasicPiece());
        level.addChild(cells[4][5].getBasicPiece());
        level.setLabel(LocalizedText.activateFirstFruitHint[LocalizedText.currentIndex], 0.6f, 0.5f, 0.2f);
        level.setType(1);
        steps.addLevel(level);
        //second action
        level = new LevelBuilder(cellB);
        level.addChild(cells[4][3].getBasicPiece());
        level.addChild(cells[4][5].getBasicPiece());
        // cellA stays in the group for the second step, so both combined pieces are shown
        // together.
        level.addChild(cellA);
        level.setLabel(LocalizedText.activateSecondFruitHint[LocalizedText.currentIndex], 0.6f, 0.5f, 0.2f);
        level.setType(1);
        steps.addLevel(level);
        //end
        level = new LevelBuilder();
        level.setLabel(LocalizedText.continueSpiritHint[LocalizedText.currentIndex], 0.7f, 0.5f, 0.4f);
        steps.addLevel(level);
    }
}
