package com.dalvatix.farm_adventure_match_2.scenes;

import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SceneManager { //scene controller, scene changes go through a fade

    private static SceneManager instance; //singleton pattern
    private SceneBase currentScene; //current scene
    private SceneNode fader; //node that makes fade in and out effect
    private int state = 0; //0 - normal, otherwise - id of next scene
    private int previousState = 0;
    private boolean sceneChanged = false; //scene was changed
    private float delayFrames = 0; //screen shutter counter
    private int currentId = 0; //current scene

    //GetInstance pattern
    public static SceneManager getInstance(){
        if(instance == null){
            instance = new SceneManager();
        }
        return instance;
    }

    //Constructor
    private SceneManager(){
        fader = new SceneNode();
        fader.setTexture(InterfaceRegions.fadeTexture);
        fader.resetSize();

        switchTo(1); //open the first scene
    }

    //screen fade in\out effect
    private void updateFade(){
        // A nonzero state means a switch is pending. The fader rises at 0.05 per frame unit, so it
        // reaches full cover after about 20 frame units, and only then is the new scene built
        // behind it.
        if (state != 0){
            if (!(fader.getAbsoluteAlpha() <= 1f))
                return;
            //step
            fader.setAlpha(fader.getAbsoluteAlpha() + 0.05f * GameConfig.deltaTime);
            //complete
            if (fader.getAbsoluteAlpha() >= 1f){
                // state is nonzero here, so switchTo takes its immediate branch: it creates the
                // scene and resets state to 0, which starts the fade back out.
                switchTo(state); //reinit scene
                fader.setAlpha(1f);
            }
        }else{
            // Fading out. delayTransition holds the screen fully covered for 60 frame units before
            // the alpha starts dropping.
            if (!(fader.getAbsoluteAlpha() >= 0f))
                return;
            //Initial delay
            if (delayFrames > 0){
                delayFrames -= GameConfig.deltaTime;
                return;
            }
            //fade step
            fader.setAlpha(fader.getAbsoluteAlpha() - 0.05f * GameConfig.deltaTime);
            //complete
            if (fader.getAbsoluteAlpha() <= 0f){
                // Clamp at 0 so that isFadeComplete, which tests for exactly 0, can become true.
                fader.setAlpha(0f);
            }
        }
    }

    //go to scene
    public void switchTo(int Id){
        //process current scene
        if (this.state == 0 && currentScene != null){ //schedule the switch after the fade
            // The first call, with no current scene, or a call made while the fader is covered,
            // switches at once. Otherwise this only records the target id, and updateFade performs
            // the switch later.
            this.state = Id;
        }else{
            //clear all particles
            EffectManager.getInstance().clear();
            //switch to fade
            this.state = 0;

            this.previousState = this.currentId;
            this.currentId = Id;

            // The old scene is replaced here and never updated again. previousState keeps the old
            // id.
            this.currentScene = SceneFactory.createScene(Id);
            sceneChanged = true;
        }

    }

    public void render(SpriteBatch spriteBatch){
        if (currentScene != null) currentScene.draw(spriteBatch);
        //current stage rendering
        EffectManager.getInstance().render(spriteBatch);
        // The fader is drawn last so that it covers both the scene and the effects.
        fader.draw(spriteBatch);
    }

    public void update(){
        updateFade();
        EffectManager.getInstance().update();
        AudioManager.clearPlayingSounds(); //clear sound stack
        // The scene is not updated while a switch is pending, so input is frozen during the fade
        // to cover.
        if (currentScene != null && state == 0) currentScene.update();
    }

    public boolean isFadeComplete(){
        if (fader.getAbsoluteAlpha() == 0f) return true;
        return false;
    }

    public int getCurrentId(){
        return this.currentId;
    }

    /**
     * This returns true once per switch, then clears the flag.
     */
    public boolean consumeSceneChanged(){
        if (this.sceneChanged){
            this.sceneChanged = false;
            return true;
        }
        return false;
    }

    public void delayTransition(){
        this.delayFrames = 60;
    }

}
