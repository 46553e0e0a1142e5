/*
 * Base for popup messages that fade in, stay, then fade out and finish. update runs a three-state
 * machine: state 0 raises alpha until it reads 1, state 1 lets the subclass poll its children
 * through updateChildren, and state 2, entered through close, lowers alpha to 0 and calls finish.
 * Each constructor starts fully transparent and centred at (0.5, 0.5), sized either from resetSize
 * or from a texture scaled to a width with its aspect ratio kept.
 */
package com.dalvatix.farm_adventure_match_2.ui.message;

import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.assets2.Fonts;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TimedTextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.PopupPanel;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class BaseMessage extends SceneNode {

    // 0 = fading in, 1 = shown, 2 = fading out
    private int state = 0;
    protected PopupPanel okButton;

    /**
     * No texture is set here; size comes from resetSize.
     */
    public BaseMessage() {
        resetSize();
        setCenteredPosition(0.5f, 0.5f);
        setAlpha(0);
    }

    public BaseMessage(float width) {
        setTexture(InterfaceRegions.messageRegion);
        setWidthKeepRatio(width);
        setCenteredPosition(0.5f, 0.5f);
        setAlpha(0);
    }

    public BaseMessage(TextureRegion texture, float width) {
        setTexture(texture);
        setWidthKeepRatio(width);
        setCenteredPosition(0.5f, 0.5f);
        setAlpha(0);
    }

    /**
     * Called only in state 1, once per update, so children are not polled while fading.
     */
    protected abstract void updateChildren();

    protected void addLabel(String text, float y, BitmapFont font) {
        // The label wraps to 85% of the message width.
        TimedTextLabel label = new TimedTextLabel(font, text, getWidth() * 0.85f);
        addChild(label);
        label.setCenteredPosition(0.5f, y);
    }

    /**
     * Fade-out starts on the next update from the current alpha, even if the fade-in has not
     * finished.
     */
    protected void close() {
        this.state = 2;
    }

    protected void addDefaultLabel(String text, float y) {
        TimedTextLabel label = new TimedTextLabel(Fonts.fontMedium, text, getWidth() * 0.85f);
        addChild(label);
        label.setCenteredPosition(0.5f, y);
    }

    @Override
    public void update() {
        super.update();
        switch (this.state) {
            case 0:
                fadeIn();
                break;
            case 1:
                updateChildren();
                break;
            case 2:
                fadeOut();
                break;
        }
    }

    private void fadeIn() {
        if (getAlpha() < 1.0f) {
            // Alpha grows by 0.05 × deltaTime per update, e.g. 20 updates at deltaTime 1; state 1
            // is entered only when getAlpha reads exactly 1.0f.
            setAlpha(getAlpha() + 0.05f * GameConfig.deltaTime);
            if (getAlpha() == 1.0f) {
                state = 1;
            }
        }
    }

    private void fadeOut() {
        if (getAlpha() > 0.0f) {
            // Mirrors the fade-in; finish is called only once getAlpha reads exactly 0.0f.
            setAlpha(getAlpha() - 0.05f * GameConfig.deltaTime);
            if (getAlpha() == 0.0f) {
                finish();
            }

        }
    }

    /**
     * The OK button is stored as okButton, and subclasses poll it in updateChildren() to decide
     * when to close.
     */
    protected void addOkButton(float width, float y) {
        this.okButton = new PopupPanel(InterfaceRegions.buttonRegion);
        addChild(this.okButton);
        this.okButton.setWidthKeepRatio(width);
        this.okButton.showText(LocalizedText.okLabel[LocalizedText.currentIndex], Fonts.fontMedium, 0.5f, 0.48f);
        this.okButton.setCenteredPosition(0.5f, y);
    }
}
