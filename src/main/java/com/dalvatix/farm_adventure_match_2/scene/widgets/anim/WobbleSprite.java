/*
 * Rocks its parent's rotation by 0.5 per update, reversing when the running offset passes ±10. The
 * first update only captures the parent, then any delay is counted down one per update, and an
 * optional duration limits how long the rocking runs.
 */
package com.dalvatix.farm_adventure_match_2.scene.widgets.anim;

import com.dalvatix.farm_adventure_match_2.scene.SceneNode;

public class WobbleSprite extends SceneNode {
    private SceneNode target;
    private float speed = 0.5f, offset = 0, amplitude = 10;
    boolean timed = false;
    private float remaining = 0;
    private float delay = 0;

    /**
     * remaining is decremented before the check, so setDuration(3) rotates twice and then stops
     * wherever the rotation happens to be.
     */
    public void setDuration(int count) {
        timed = true;
        remaining = count;
    }

    @Override
    public void update() {
        if (target == null) {
            target = getParent();
            return;
        }

        if (delay > 0) {
            delay -= 1;
            return;
        }

        if (timed) {
            remaining -= 1;
            if (remaining <= 0)
                return;
        }

        target.rotate(speed);
        offset += speed;

        if (offset > amplitude && speed > 0)
            speed = -0.5f;

        if (offset < -amplitude && speed < 0)
            speed = 0.5f;
    }

    public void setDelay(float delay) {
        this.delay = delay;
    }
}
