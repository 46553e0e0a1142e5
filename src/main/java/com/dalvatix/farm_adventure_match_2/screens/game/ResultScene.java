/*
 * Supplies the popups for the end and start of a level on the game board screen, each queued
 * through EffectManager.addPending. A failed level queues the energy purchase popup with the moves
 * goal. A completed level compares the stored star count with the new one and saves only an
 * improvement. It then queues the result popup, an energy meter for any gained stars and, on some
 * levels, a reward stage. The intro message appears only when the level's progress is 0.
 */
package com.dalvatix.farm_adventure_match_2.screens.game;

import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.board.LevelState;
import com.dalvatix.farm_adventure_match_2.ui.popup.EnergyMeterPopup;
import com.dalvatix.farm_adventure_match_2.ui.popup.EnergyPurchasePopup;
import com.dalvatix.farm_adventure_match_2.ui.popup.LevelSelectPopup;
import com.dalvatix.farm_adventure_match_2.ui.popup.RewardPopup;
import com.dalvatix.farm_adventure_match_2.ui.screen.popup.RewardStage;

public class ResultScene extends GameBoardScreen { //Result panel

    //customizable level failed message
    @Override
    protected void showFailed() {
        // Goal 2 is the moves goal, per showLevelIntro, and it is passed to the failure popup.
        EffectManager.getInstance().addPending(new EnergyPurchasePopup(goals.findByType(2), firstRun));
    }

    @Override
    protected void showCompleted() {
        // Read before saving, so both the save check and the energy meter compare against the
        // previous best.
        int lastResult = GameData.getInstance().getStars(LevelState.getInstance().type, LevelState.getInstance().level);
        int stars = getStars();
        //save level result if result is better
        if (lastResult < stars)
            GameData.getInstance().setStars(LevelState.getInstance().type, LevelState.getInstance().level, stars);
        //result screen
        EffectManager.getInstance().addPending(new LevelSelectPopup(stars, score));
        //show gained energy meter
        if (stars > lastResult){
            // Receives only the improvement: a previous best of 1 and a new result of 3 queue a
            // meter of 2, and a replay that does not beat the best queues none.
            EffectManager.getInstance().addPending(new EnergyMeterPopup(stars - lastResult));
        }
        //every fifth level from level 10 on
        if (LevelState.getInstance().level > 9 && (LevelState.getInstance().level % 5 == 0) && !GameData.getInstance().hasRated()){
                // Runs for stored levels 10, 15, 20 and so on (shown as 11, 16, 21, since the
                // title adds 1), until GameData reports the game rated.
                EffectManager.getInstance().addPending(new RewardStage());
        }
    }

    protected void showLevelIntro(){
        //current level message
        if (LevelState.getInstance().progress == 0){
            // The stored level is zero-based; level 4 replaces % with 5.
            String title = LocalizedText.levelFormat[LocalizedText.currentIndex].replace("%", ""+(LevelState.getInstance().level + 1));
            // Lines follow goal order 1, 0, 2; the moves line comes last and so gets no trailing
            // newline.
            String content = "";
            //obstacles counter
            if (goals.hasType(1)){
                content += LocalizedText.destroyObstaclesHint[LocalizedText.currentIndex] + "\n";
            }
            //score
            if (goals.hasType(0)){
                content += LocalizedText.reachScoreHint[LocalizedText.currentIndex].replace("%",
                        ""+goals.findByType(0).getCount()) + "\n";
            }
            //moves limiter
            if (goals.hasType(2)){
                content += LocalizedText.movesLeftFormat[LocalizedText.currentIndex].replace("%",
                        ""+goals.findByType(2).getCount());
            }
            EffectManager.getInstance().addPending(new RewardPopup(title, content));
        }
    }

    @Override
    protected void showIntro(){
        showLevelIntro();
    }

}
