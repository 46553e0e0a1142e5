/*
 * Runs the title menu. The constructor starts the menu music and adds the background, the side and
 * center sprites, a hidden play button at zero alpha and a settings node. It also queues a
 * test-version message on any debug-type build and records a daily login when GameData reports a
 * new day. Each update first runs the intro, which waits for SceneManager's fade, counts two
 * timers down and eases the sprites in until every animation check passes, then sets exiting.
 * After that, whenever EffectManager is empty, the outro switches to scene 4 on a play click and
 * queues the shop stage on a settings click.
 */
package com.dalvatix.farm_adventure_match_2.scenes;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.scene.actors.ScaledActor;
import com.dalvatix.farm_adventure_match_2.scene.actors.effects.BurstEffect;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.scene.widgets.anim.BounceSprite;
import com.dalvatix.farm_adventure_match_2.scene.widgets.anim.WobbleSprite;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.PopupPanel;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.Textures;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.social.GamesManager;
import com.dalvatix.farm_adventure_match_2.ui.message.ShortMessage;
import com.dalvatix.farm_adventure_match_2.ui.screen.popup.ShopMenuStage;

/**
 * This is the title scene. The side sprites slide in, the title fades in, and then the play and
 * settings buttons become pressable.
 */
public class LevelScene extends SceneBase {

    private PopupPanel playButton;
    private PopupPanel settingsButton;
    private SceneNode leftSprite, rightSprite;
    private SceneNode centerSprite;
    private ScaledActor background = null;
    /**
     * Counted down by GameConfig.deltaTime; once it is at or below zero the right sprite starts
     * sliding in.
     */
    private float enterTimer = 30f;
    /**
     * Counted down alongside enterTimer; at zero the play button starts fading in, and once below
     * zero the center sprite effects are attached.
     */
    private float exitTimer = 60f;
    private boolean exiting = false; //intro finished; title can be pressed
    /**
     * Static, so the sign-in prompt in updateOutro is shown at most once per process, even when
     * the menu scene is created again.
     */
    private static boolean introPlayed = false;

    public LevelScene(){
        //Play menu music
        AudioManager.playMusic(AudioManager.menuTheme);

        //init background
        initBackground();

        updateSprites();
        //title text
        initTitle();

        renderWithShader();

        // The login is recorded only on a day GameData reports as new.
        if(GameData.getInstance().isNewDay()) GameData.getInstance().recordDailyLogin();
    }

    private void initBackground(){
        background = new ScaledActor(Textures.backgroundMenu);
        addChild(background);
    }

    private void initTitle(){
        //title panel
        playButton = new PopupPanel(InterfaceRegions.interfaceARegionL);
        addChild(playButton);
        playButton.setWidthKeepRatio(0.65f);
        playButton.showText(LocalizedText.playLabel[LocalizedText.currentIndex].toUpperCase(), Fonts.fontLarge, 0.5f, 0.5f);
        playButton.setCenteredPosition(0.5f, 0.9f);
        //set animation
        playButton.setAlpha(0f);
        playButton.addChild(new BounceSprite());
        playButton.setHidden(true, false);
        settingsButton = addSpriteNode(InterfaceRegions.nextTexture, 0.17f, 0.1f, 0.1f);
    }

    private void updateSprites(){
        centerSprite = addNode(InterfaceRegions.centerTexture, 1.1f, 0.5f, 0.2f);
        centerSprite.setAlpha(0f);
        //left sprite
        leftSprite = new SceneNode(InterfaceRegions.leftTexture);
        addChild(leftSprite);
        leftSprite.setWidthKeepRatio(0.7f);
        leftSprite.setCenteredPosition(-0.35f, 0.55f);
        //right sprite
        rightSprite = new SceneNode(InterfaceRegions.rightTexture);
        addChild(rightSprite);
        rightSprite.setWidthKeepRatio(0.6f);
        rightSprite.setCenteredPosition(1.25f, 0.68f);
    }

    private void updateIntro(){
        if (exiting) return;
        // isFadeComplete needs the fader alpha to be exactly 0, so neither timer moves while the
        // scene is still fading in.
        if (!SceneManager.getInstance().isFadeComplete()) return;
        enterTimer -= GameConfig.deltaTime;
        exitTimer -= GameConfig.deltaTime;
        // Starts true only when both timers are at or below zero; each animation below that is
        // still running clears it again for this frame.
        boolean completed = !(enterTimer > 0f) && !(exitTimer > 0f);
        //start intro
        if (exitTimer < 0f && !exitStarted){
            // exitStarted stops the burst and wobble from being attached again on later frames;
            // with deltaTime 1 per frame, exitTimer 60 first drops below zero on frame 61.
            exitStarted = true;
            //effects
            centerSprite.addChild(new BurstEffect(centerSprite, 0));
            WobbleSprite wobbleSprite = new WobbleSprite();
            wobbleSprite.setDuration(20);
            wobbleSprite.setDelay(30f);
            centerSprite.addChild(wobbleSprite);
        }
        //left sprite slides in
        if (leftSprite.getAbsoluteX() < -leftSprite.getWidth() * 0.1f){
            // Moves 5% of the gap toward a target of 0.2 widths, which lies past the stop point of
            // -0.1 widths, so the slide never slows to zero; for width 100 at x -100 the step is
            // (20 + 100) * 0.05 = 6.
            float difference = (leftSprite.getWidth() * 0.2f - leftSprite.getAbsoluteX()) * 0.05f;
            leftSprite.translate(difference, 0f);
            completed = false;
        }
        //right sprite slides in
        if (enterTimer <= 0f && rightSprite.getAbsoluteX() > GameConfig.screenWidth - rightSprite.getWidth() * 0.85f){
            // Eases leftward toward screenWidth minus 1.1 widths, but only after enterTimer runs
            // out, and stops once x is at or below screenWidth minus 0.85 widths; for screenWidth
            // 1000, width 200 and x 1100 the target is 780 and the step is (1100 - 780) * 0.05 =
            // 16.
            float difference = (rightSprite.getAbsoluteX() - (GameConfig.screenWidth - rightSprite.getWidth() * 1.1f)) * 0.05f;
            rightSprite.translate(-difference, 0f);
            completed = false;
        }
        // The loop condition reads centerSprite's alpha, but the step raises playButton's alpha.
        if (exitTimer <= 0f && centerSprite.getAbsoluteAlpha() < 1f){
            // Adds 0.05 per unit of deltaTime, so from alpha 0 the button needs about 20 units to
            // reach 1.
            playButton.setAlpha(playButton.getAbsoluteAlpha() + 0.05f * GameConfig.deltaTime);
            completed = false;
        }

        // Setting exiting makes later updateIntro calls return at once and lets update start
        // calling updateOutro.
        if (completed){
            //unhide title button
            this.exiting = true;
            playButton.setHidden(false, false);
        }
    }

    private void updateOutro(){
        //Log in
        if (!GamesManager.getInstance().isSignedIn() && !introPlayed) {
            // Opens the game services UI only when the player is not signed in and the prompt has
            // not yet been shown in this process.
            GamesManager.getInstance().showGameUi();
            introPlayed = true;
        }
        //Ready to go to next scene
        if (playButton.isClicked()) this.goToNextScene();
        //open the shop stage
        if (settingsButton.isClicked()){
            // Queues the shop stage instead of changing scenes; update calls this method only
            // while EffectManager reports itself empty.
            EffectManager.getInstance().addPending(new ShopMenuStage(true));
        }
    }


    //Go to map scene
    private void goToNextScene(){
        // With a current scene and no switch pending, SceneManager.switchTo only records 4 as the
        // target; the new scene is created once the fader reaches full alpha.
        SceneManager.getInstance().switchTo(4);
    }

    /**
     * Set once by updateIntro so the center sprite effects are attached a single time.
     */
    boolean exitStarted = false;
    @Override
    public void update(){
        super.update();
        updateIntro();
        // Outro input is ignored until the intro has finished and while EffectManager holds
        // anything, such as the test-version message or the shop stage.
        if (EffectManager.getInstance().isEmpty() && exiting) updateOutro();
    }

    //display test version
    private void renderWithShader(){
        // Any one of the five build flags queues the message; when all of them are false nothing
        // is shown.
        if (GameConfig.isDebug || GameConfig.isTest || GameConfig.isBeta || GameConfig.isDemo || GameConfig.isPreview){
            EffectManager.getInstance().addPending(new ShortMessage("THIS IS A TEST VERSION!"));
        }
    }
}
