/*
 * Panel node used as a button: each update raises its alpha toward 1, drops it to 0.4 while
 * pressed, and plays the button sound once per press. It holds at most one sprite child and one
 * text label child, and it replaces or reuses them on each show call. While hidden, isClicked
 * returns false and update skips the press and fade-in logic.
 */
package com.dalvatix.farm_adventure_match_2.scene.widgets.buttons;

import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.shader.effects.ShaderEffect;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PopupPanel extends SceneNode {
    private SceneNode content;
    private TextLabel label = null;
    private boolean hidden = false;
    /**
     * This flag is set by the first isClicked that sees a touch and cleared on an update with no
     * click. A subclass calling isClicked again in the same frame therefore plays no second sound.
     */
    private boolean soundPlayed = false;

    public PopupPanel() {

    }

    public PopupPanel(TextureRegion t) {
        setTexture(t);
    }

    private void animateIn() {
        if (getAlpha() < 1) {
            // From the pressed alpha of 0.4 with deltaTime 1, it takes 12 updates to climb back to
            // 1.
            setAlpha(getAlpha() + 0.05f * GameConfig.deltaTime);
            if (getAlpha() > 1)
                setAlpha(1f);
        }
    }

    // dims the panel while it is pressed
    private void updatePressedState() {
        // The isClicked call here is what plays the sound during update, before any subclass
        // check.
        if (isClicked()) {
            // Alpha drops to 0.4 on the press, and animateIn raises it again by 0.05 per deltaTime
            // unit.
            setAlpha(0.4f);
        } else {
            if (soundPlayed)
                soundPlayed = false;
        }
    }

    public void show(BitmapFont font, String text) {
        showLabel(font, text, 0.5f, 0.45f);
    }

    public void showSprite(TextureRegion texture, float scale) {
        showSprite(texture, scale, 0.5f, 0.5f, null);
    }

    public void showSprite(TextureRegion texture, float scale, float x, float y, ShaderEffect effect) {
        // The previous sprite is removed first, so only one content child exists at a time.
        if (content != null) {
            removeChild(content);
            content = null;
        }

        content = new SceneNode();
        addChild(content);

        content.setTexture(texture);
        content.setScaleKeepRatio(scale);
        content.setCenteredPosition(x, y);
        if (effect != null)
            content.setMask(effect);
    }

    public void showText(String text, BitmapFont font, float x, float y) {
        showLabel(font, text, x, y);
    }

    public void setHidden(boolean value, boolean animate) {
        hidden = value;
        // The 0.4 alpha is raised again by animateIn only while the panel is not hidden.
        if (animate)
            setAlpha(0.4f);
    }

    public boolean isClicked() {
        if (hidden || !isJustTouched())
            return false;

        if (!soundPlayed) {
            AudioManager.playSound(AudioManager.buttonSound);
            soundPlayed = true;
        }

        return true;
    }

    public void showLabel(BitmapFont font, String text, float x, float y) {
        // A single label is created on first use, and later calls change its font and text in
        // place.
        if (label == null) {
            label = new TextLabel(font, text);
            addChild(label);
        } else {
            label.setFont(font);
            label.setText(text);
        }
        label.setCenteredPosition(x, y);
    }

    @Override
    public void update() {
        super.update();

        // A hidden panel keeps its current alpha and never dims on press.
        if (hidden) return;

        updatePressedState();
        animateIn();
    }
}
