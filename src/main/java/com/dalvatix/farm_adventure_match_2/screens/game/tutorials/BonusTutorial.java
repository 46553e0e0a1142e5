/*
 * Tier 2 tutorial. Construction grants one of item 0, and five steps follow: two hints, a step on
 * the first bonus button, a step on the piece at cells[3][2] with its kind-3 child, and a step on
 * the right button. createBackground is left empty, so nothing is added when the steps finish.
 */
package com.dalvatix.farm_adventure_match_2.screens.game.tutorials;

import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.ui.level.LevelBuilder;

public class BonusTutorial extends TierResult {

    public BonusTutorial(){
        // TierResult records tier 2 as completed in its constructor, before the gift below is
        // added.
        super(2);
        //gift
        GameData.getInstance().addItem(0, 1);
    }

    @Override
    protected void createBackground() {}

    @Override
    protected void createFrame(){
        LevelBuilder level;
        //panel
        level = new LevelBuilder();
        level.setLabel(LocalizedText.heavyLevelsHint[LocalizedText.currentIndex], 0.7f, 0.5f, 0.4f);
        steps.addLevel(level);
        //bonus
        level = new LevelBuilder(buttons.get(0));
        level.setLabel(LocalizedText.hammerBonusHint[LocalizedText.currentIndex], 0.6f, 0.45f, 0.65f);
        level.setType(2);
        steps.addLevel(level);
        //action demonstration
        level = new LevelBuilder(cells[3][2].getBasicPiece());
        // The same cell is the main piece and, with its kind 3 piece (the rope), a child.
        level.addChild(cells[3][2].getChildByType(3));
        level.setType(1);
        steps.addLevel(level);
        //more bonus
        level = new LevelBuilder(rightButton);
        level.setLabel(LocalizedText.otherBonusesHint[LocalizedText.currentIndex], 0.6f, 0.5f, 0.4f);
        level.setType(2);
        steps.addLevel(level);
        //hint
        level = new LevelBuilder();
        level.setLabel(LocalizedText.bonusButtonStoreHint[LocalizedText.currentIndex], 0.7f, 0.5f, 0.4f);
        steps.addLevel(level);
    }
}
