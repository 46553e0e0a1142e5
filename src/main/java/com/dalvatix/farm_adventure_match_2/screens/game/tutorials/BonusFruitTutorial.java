/*
 * Tier 1 tutorial. onInit places five pieces on the board, and createFrame queues four steps into
 * the inherited LevelStage: an opening hint, two piece steps over the same five pieces led first
 * by cellA and then by cellB, and a closing hint.
 */
package com.dalvatix.farm_adventure_match_2.screens.game.tutorials;

import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.pieces.GamePiece;
import com.dalvatix.farm_adventure_match_2.ui.level.LevelBuilder;

public class BonusFruitTutorial extends TierResult { //bonus movement intro

    private GamePiece cellA, cellB;

    public BonusFruitTutorial(){
        super(1);
    }

    @Override
    protected void onInit() {
        // Only the two pieces kept in fields are stored here; the other three are read back from
        // cells in createFrame by the same indices.
        cellA = generateItemOfType(4, 2, 1);
        generateItemOfType(2, 3, 1);
        generateItemOfType(3, 3, 1);
        cellB = generateItemOfType(4, 3, 2);
        generateItemOfType(5, 3, 1);
    }

    @Override
    protected void createFrame(){
        LevelBuilder level;
        //bonus intro
        level = new LevelBuilder();
        level.setLabel(LocalizedText.bonusFruitHint[LocalizedText.currentIndex], 0.7f, 0.5f, 0.4f);
        steps.addLevel(level);
        //fruits
        level = new LevelBuilder(cellA);
        level.addChild(cellB);
        level.addChild(cells[2][3].getBasicPiece());
        level.addChild(cells[3][3].getBasicPiece());
        level.addChild(cells[5][3].getBasicPiece());
        level.setType(1);
        steps.addLevel(level);
        //fruits2
        level = new LevelBuilder(cellB);
        level.addChild(cellA);
        level.addChild(cells[2][3].getBasicPiece());
        level.addChild(cells[3][3].getBasicPiece());
        level.addChild(cells[5][3].getBasicPiece());
        level.setType(1);
        steps.addLevel(level);
        //closing hint
        level = new LevelBuilder();
        level.setLabel(LocalizedText.bonusFruitEffectsHint[LocalizedText.currentIndex], 0.6f, 0.5f, 0.4f);
        steps.addLevel(level);
    }
}
