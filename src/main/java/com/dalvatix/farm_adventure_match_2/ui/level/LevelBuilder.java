/*
 * Holds the description of one tutorial step: an optional message with its width and centre, an
 * optional target node, extra nodes to draw, and a type that selects a bobbing icon. LevelStage
 * reads these fields to build and advance its steps.
 */
package com.dalvatix.farm_adventure_match_2.ui.level;

import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.ui.message.WideMessage;

import java.util.ArrayList;

public class LevelBuilder {
    private SceneNode target;
    private ArrayList<SceneNode> children;
    private String text;
    private float width;
    private float centerX;
    private float centerY;
    /**
     * Zero means no bobbing icon. LevelStage passes any other value to BobbingIcon as its
     * placement, where 1 puts the icon above the target and other values put it below.
     */
    private int type;

    /**
     * Default label is 0.8 wide and centred at (0.5, 0.5); target stays null, meaning a text-only
     * step.
     */
    public LevelBuilder() {
        width = 0.8f;
        centerX = 0.5f;
        centerY = 0.5f;
        children = new ArrayList<>();
        type = 0;
    }

    /**
     * Same defaults as the no-argument constructor, with a target that LevelStage draws above its
     * overlay and that ends the step when pressed.
     */
    public LevelBuilder(SceneNode target) {
        width = 0.8f;
        centerX = 0.5f;
        centerY = 0.5f;
        children = new ArrayList<>();
        type = 0;
        this.target = target;
    }

    // add child
    public LevelBuilder addChild(SceneNode child) {
        // Null children are dropped, so the draw loop in LevelStage never meets a null.
        if (child == null) {
            return this;
        }
        children.add(child);
        return this;
    }

    public void setType(int type) {
        this.type = type;
    }

    // set label
    public void setLabel(String text, float width, float centerX, float centerY) {
        this.text = text;
        this.width = width;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    // has text
    public boolean hasText() {
        return text != null;
    }

    // has type
    public boolean hasType() {
        return type != 0;
    }

    // get type
    public int getType() {
        return type;
    }

    // build message
    public WideMessage build() {
        // Callers check hasText first. LevelStage only builds the message when text is set.
        return new WideMessage(text, width, centerX, centerY);
    }

    // get target
    public SceneNode getTarget() {
        return target;
    }

    // get children
    public ArrayList<SceneNode> getChildren() {
        // Returns the live list itself, so adding to it later still changes what gets drawn.
        return children;
    }
}
