/*
 * Animates one reward coin that fades in and springs horizontally on a wave mask. It also plays a
 * sound picked by its index. The index also sets the position and tilt, so coins 0, 1 and 2 form a
 * row where the middle one sits slightly lower.
 */
package com.dalvatix.farm_adventure_match_2.ui.reward;

import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.shader.effects.WaveShaderEffect;

public class FallingCoin extends SceneNode {
    /**
     * Scale speed per update; the steps are not scaled by deltaTime, so the spring runs over a
     * fixed number of frames.
     */
    private float velocity = 0.1f;
    private float gravity = 0.01f;
    /**
     * Added to the alpha on each update, so the coin goes from 0 to fully opaque in 25 updates.
     */
    private float drag = 0.04f;
    private boolean landed = false;

    public FallingCoin(SceneNode parent, int index) {
        setTexture(InterfaceRegions.coinRegion);
        parent.addChild(this);

        setWidthKeepRatio(0.265f);
        // Index 0 is centred at (0.26, 0.45), index 1 at (0.50, 0.41) and index 2 at (0.74, 0.45).
        // Odd indexes skip the 0.04 raise.
        setCenteredPosition(0.26f + index * 0.24f, 0.41f + (index % 2 != 0 ? 0f : 0.04f));

        if (index == 0) {
            rotate(-10f);
        }
        if (index == 2) {
            rotate(7.5f);
        }

        playStarSound(index);

        setMask(new WaveShaderEffect(0.1f));
        setAlpha(0f);
    }

    // play the star sound for this index
    private void playStarSound(int index) {
        // Indexes other than 0 to 2 leave the sound null, so no sound plays.
        com.badlogic.gdx.audio.Sound sound = null;
        switch (index) {
            case 0:
                sound = AudioManager.star1Sound;
                break;
            case 1:
                sound = AudioManager.star2Sound;
                break;
            case 2:
                sound = AudioManager.star3Sound;
                break;
        }

        if (sound != null) {
            AudioManager.playSound(sound);
        }
    }

    // frame
    @Override
    public void update() {
        super.update();

        if (getAbsoluteAlpha() < 1f) {
            setAlpha(getAbsoluteAlpha() + drag);
        }

        if (landed) {
            return;
        }

        // Starting from a scale of 1, scaleX rises by 0.09, 0.08 and so on to about 1.45 after
        // nine updates. It then falls back, passes below 1 after about twenty updates, and is
        // clamped there.
        velocity -= gravity;
        setScaleX(getScaleX() + velocity);
        if (getScaleX() < 1f && velocity < 0f) {
            setScaleX(1f);
            landed = true;
        }
    }
}
