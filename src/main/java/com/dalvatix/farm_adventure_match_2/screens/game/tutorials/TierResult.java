/*
 * Base for the tutorial screens. The constructor marks its tier complete, and update waits until
 * EffectManager is empty before building a LevelStage, letting the subclass fill it in createFrame
 * and making it current. Timer and auto-select stay off until the steps report done, and then
 * createBackground runs once.
 */
package com.dalvatix.farm_adventure_match_2.screens.game.tutorials;

import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.screens.game.ResultScene;
import com.dalvatix.farm_adventure_match_2.ui.level.LevelStage;

public class TierResult extends ResultScene {

    /**
     * Null until the first update that finds EffectManager empty; the subclasses use it only
     * inside createFrame.
     */
    protected LevelStage steps;
    private boolean panelBuilt = false;
    private boolean titleShown = false;
    private int tier;

    /**
     * Completion is saved at construction, so it is recorded even if the steps are never finished.
     */
    public TierResult(int tier){
        super();
        this.tier = tier;
        //complete tutorial
        GameData.getInstance().completeTutorial(tier);
    }

    protected void createBackground(){

    }

    protected void createFrame(){

    }

    @Override
    protected void showIntro(){}

    @Override
    public void update(){
        super.update();
        if (!panelBuilt && EffectManager.getInstance().isEmpty()) {
            steps = new LevelStage();
            try {
                createFrame();
                EffectManager.getInstance().setCurrent(steps);
            }catch (Exception e){
                // A failing createFrame only prints the stack trace; the stage is not made
                // current, and panelBuilt is still set, so the build is not retried.
                e.printStackTrace();
            }
            panelBuilt = true;
        }
        //once the panel exists
        if (panelBuilt){
            this.setTimerEnabled(steps.isDone());
            this.setAutoSelect(steps.isDone());
            if (!titleShown && steps.isDone()){
                createBackground();
                titleShown = true;
            }
        }
    }

}
