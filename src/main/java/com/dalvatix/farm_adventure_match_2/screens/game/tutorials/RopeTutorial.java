/*
 * Tier 4 tutorial made only of two hint labels; it places no pieces and highlights nothing on the
 * board.
 */
package com.dalvatix.farm_adventure_match_2.screens.game.tutorials;

import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.ui.level.LevelBuilder;

public class RopeTutorial extends TierResult { //obstacles type intro

    public RopeTutorial(){
        // Passing 4 makes TierResult record tier 4 as completed as soon as this screen is
        // constructed.
        super(4);
    }

    @Override
    protected void createFrame(){
        LevelBuilder level;
        //hint
        level = new LevelBuilder();
        level.setLabel(LocalizedText.ropeHint[LocalizedText.currentIndex], 0.6f, 0.5f, 0.4f);
        steps.addLevel(level);
        //second hint
        level = new LevelBuilder();
        level.setLabel(LocalizedText.ropeDestroyHint[LocalizedText.currentIndex], 0.6f, 0.5f, 0.4f);
        steps.addLevel(level);
    }
}
