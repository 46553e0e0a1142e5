/*
 * Tier 3 tutorial. It places kind-0 pieces at [3][2], [3][4] and [4][3] (cellA) and a kind-1 piece
 * at [3][3] (cellB), then queues five steps: two hints, a step led by cellA, a step led by cellB
 * and a closing hint. Both piece steps show the same five items, including the kind-2 child of
 * cells[3][3].
 */
package com.dalvatix.farm_adventure_match_2.screens.game.tutorials;

import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.pieces.GamePiece;
import com.dalvatix.farm_adventure_match_2.ui.level.LevelBuilder;

public class WeedTutorial extends TierResult { //piece type intro panel

    private GamePiece cellA, cellB;

    public WeedTutorial(){
        // TierResult records tier 3 as completed when this screen is built.
        super(3);
    }

    @Override
    protected void onInit() {
        generateItemOfType(3, 2, 0);
        generateItemOfType(3, 4, 0);
        //piece type intro
        cellA = generateItemOfType(4, 3, 0);
        cellB = generateItemOfType(3, 3, 1);
    }

    @Override
    protected void createFrame(){
        LevelBuilder level;
        //weed
        level = new LevelBuilder();
        level.setLabel(LocalizedText.weedHint[LocalizedText.currentIndex], 0.7f, 0.5f, 0.4f);
        steps.addLevel(level);
        //weed hint
        level = new LevelBuilder();
        level.setLabel(LocalizedText.destroyWeedHint[LocalizedText.currentIndex], 0.6f, 0.5f, 0.4f);
        steps.addLevel(level);
        //piece A action
        level = new LevelBuilder(cellA); //main piece
        level.addChild(cells[3][2].getBasicPiece());
        level.addChild(cellB);
        // cells[3][3] is cellB's cell. Its kind 2 piece (the weed) is shown in this step.
        level.addChild(cells[3][3].getChildByType(2));
        level.addChild(cells[3][4].getBasicPiece());
        level.setType(1);
        steps.addLevel(level);
        //piece B action
        level = new LevelBuilder(cellB); //main piece
        level.addChild(cellA);
        level.addChild(cells[3][3].getChildByType(2));
        level.addChild(cells[3][2].getBasicPiece());
        level.addChild(cells[3][4].getBasicPiece());
        level.setType(1);
        steps.addLevel(level);
        //piece type hint
        level = new LevelBuilder();
        level.setLabel(LocalizedText.destroyAllWeedsHint[LocalizedText.currentIndex], 0.6f, 0.5f, 0.4f);
        steps.addLevel(level);
    }
}
