/*
 * Runs an ordered list of LevelBuilder steps as a tutorial overlay on a half-transparent
 * full-screen background. loadStep builds the current step's message and bobbing icon. update
 * advances when the target is pressed or, for steps with no target, when the message finishes,
 * then loads the next step. Levels must be added and loadStep called once before the first step
 * appears. Drawing and touch consumption stop once the index passes the last step.
 */
package com.dalvatix.farm_adventure_match_2.ui.level;

import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.core.GameFlags;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.ui.message.WideMessage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class LevelStage extends SceneNode {
    private ArrayList<LevelBuilder> levels = new ArrayList<>();
    /**
     * Index of the current step; values at or past the list size mean the run is over.
     */
    private int index = 0;
    private WideMessage currentLevel;
    private BobbingIcon stage;

    public LevelStage() {
        setTexture(InterfaceRegions.backgroundRegion);
        // Starts at 0.5; update raises it until it reaches at least 0.6.
        setAlpha(0.5f);
        resetToScreenSize();
    }

    // current level def
    private LevelBuilder currentLevelDef() {
        return levels.get(index);
    }

    // load step
    public void loadStep() {
        if (isDone()) {
            return;
        }

        LevelBuilder def = currentLevelDef();
        if (def.hasText()) {
            // Only steps without a target get the OK button that finishes them.
            currentLevel = currentLevelDef().build();
            if (currentTarget() == null) {
                currentLevel.showOkButton();
            }
        }

        if (currentLevelDef().hasType()) {
            if (currentTarget() != null) {
                // A bobbing icon needs both a non-zero type and a target to point at; a type on a
                // text-only step is ignored.
                stage = new BobbingIcon(currentTarget(), currentLevelDef().getType());
            }
        }
    }

    // is finished
    public boolean isDone() {
        return index >= levels.size();
    }

    // get target
    public SceneNode currentTarget() {
        return !isDone() ? currentLevelDef().getTarget() : null;
    }

    // add level
    public void addLevel(LevelBuilder level) {
        levels.add(level);
    }

    @Override
    public void draw(SpriteBatch batch) {
        // Order matters: the dim background first, then the message, then the target and extra
        // nodes, then the icon. This keeps the step's own nodes visible above the overlay.
        super.draw(batch);

        if (isDone()) {
            return;
        }

        if (currentLevel != null) {
            currentLevel.draw(batch);
        }

        LevelBuilder def = currentLevelDef();
        if (def != null) {
            if (def.getTarget() != null) {
                def.getTarget().draw(batch);
            }

            for (SceneNode childNode : def.getChildren()) {
                childNode.draw(batch);
            }
        }

        if (stage != null) {
            stage.draw(batch);
        }
    }

    @Override
    public void update() {
        super.update();

        if (getAlpha() < 0.6f) {
            // At a deltaTime of 1, going from 0.5 to 0.6 takes four updates.
            setAlpha(getAlpha() + 0.03f * GameConfig.deltaTime);
        }

        if (currentLevel != null) {
            currentLevel.update();
        }

        if (stage != null) {
            stage.update();
        }

        boolean skipped = true;
        // A pressed target ends the step at once and loads the next one in the same frame.
        if (currentTarget() != null && currentTarget().isPressed()) {
            skipped = false;
            nextStep();
            loadStep();
        }

        // Text-only steps advance when their message, and its OK button, report finished. This
        // check runs after the press check, so it sees the step that may have just loaded.
        if (currentTarget() == null && currentLevel != null && currentLevel.isFinished()) {
            nextStep();
            loadStep();
        }

        // The touch is consumed unless a pressed target advanced the step this frame.
        if (skipped) {
            GameFlags.consumeTouch();
        }
    }

    // next level
    public void nextStep() {
        // Clearing the message and icon here means loadStep must follow to show the next step;
        // draw would otherwise show only the target.
        index++;
        currentLevel = null;
        stage = null;
    }
}
