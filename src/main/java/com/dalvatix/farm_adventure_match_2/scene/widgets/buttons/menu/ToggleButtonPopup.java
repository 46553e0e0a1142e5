/*
 * On/off button whose background and icon textures both follow the enabled flag, with setEnabled
 * as the one place that changes them. The constructor attaches the button to the scene, sizes it,
 * builds the icon, applies the state and marks it hidden. Being hidden keeps the inherited update
 * from calling isClicked or running the press dimming and fade-in. Callers poll the overridden
 * isClicked, which flips the state on a touch.
 */
package com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.menu;

import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.PopupPanel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Two-state button that toggles once and plays a sound on each press, ignoring the hidden flag.
 * It stays attached to the given scene.
 */
public class ToggleButtonPopup extends PopupPanel {
    private SceneNode icon;
    private boolean enabled = true;

    /**
     * createIcon must run before setEnabled, which sets the icon's texture.
     */
    public ToggleButtonPopup(SceneNode mainScene, float scaleX, boolean enabled) {
        mainScene.addChild(this);
        updateBackground(enabled);
        setWidthKeepRatio(scaleX);
        createIcon(enabled);
        setEnabled(enabled);
        // If this were not hidden, PopupPanel.update would call this isClicked itself and toggle
        // the button on every press.
        setHidden(true, false);
    }

    private void toggle() {
        setEnabled(!enabled);
    }

    private void updateBackground(boolean enabled) {
        setTexture(enabled ? InterfaceRegions.toggleOn : InterfaceRegions.toggleOff);
    }

    private void createIcon(boolean enabled) {
        icon = new SceneNode(selectRegion(enabled));
        addChild(icon);
        icon.fitSize(0.5f, 0.45f);
        icon.setCenteredPosition(0.8f, 0.7f);
    }

    private TextureRegion selectRegion(boolean enabled) {
        return (enabled ? InterfaceRegions.iconOn : InterfaceRegions.iconOff);
    }

    @Override
    public void showSprite(TextureRegion texture, float scale) {
        super.showSprite(texture, scale, 0.5f, 0.5f, null);
        // Removing and re-adding the icon moves it after the new content in the child list.
        removeChild(icon);
        addChild(icon);
    }

    public void setEnabled(boolean value) {
        enabled = value;
        icon.setTexture(selectRegion(enabled));
        updateBackground(enabled);
    }

    @Override
    public boolean isClicked() {
        // A press toggles once: the touch is reported only on the frame it starts.
        if (super.isJustTouched()) {
            AudioManager.playSound(AudioManager.buttonSound);
            toggle();
            return true;
        }

        return false;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
