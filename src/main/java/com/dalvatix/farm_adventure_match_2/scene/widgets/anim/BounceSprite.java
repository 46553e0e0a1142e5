/*
 * Pulses its parent horizontally: the first update only captures the parent, and each later update
 * adds 0.003 to its scaleX, reversing once the running offset passes ±0.03.
 */
package com.dalvatix.farm_adventure_match_2.scene.widgets.anim;

import com.dalvatix.farm_adventure_match_2.scene.SceneNode;

public class BounceSprite extends SceneNode {
    private SceneNode target;
    private float speed = 0.003f, offset = 0, amplitude = 0.03f;

    @Override
    public void update() {
        if (target == null) {
            target = getParent();
            return;
        }

        target.setScaleX(target.getScaleX() + speed);
        offset += speed;

        if (offset > amplitude && speed > 0)
            speed = -0.003f;

        if (offset < -amplitude && speed < 0)
            speed = 0.003f;
    }
}
