/*
 * Keeps one shared set of on-screen effects: a level stage, a stack of messages, a list of
 * floating nodes and a full-screen black overlay. Each frame, update() fades the overlay, advances
 * the stage, advances and prunes the floating nodes, and then advances only the front message.
 * render() draws the floating nodes first, then the messages with the overlay just beneath the
 * front one, then the stage on top. The overlay grows darker while any message is pending and
 * fades out once the stack is empty.
 */
package com.dalvatix.farm_adventure_match_2.scene.widgets;

import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.dalvatix.farm_adventure_match_2.ui.message.BaseMessage;
import com.dalvatix.farm_adventure_match_2.ui.level.LevelStage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class EffectManager {
    /**
     * Created on the first getInstance call and returned to every caller afterward.
     */
    private static EffectManager instance;

    private LevelStage current;
    private SceneNode background;
    private ArrayList<SceneNode> floatingTexts;
    /**
     * addPending inserts at index 0, so the newest message is at the front. Only that message is
     * updated; the older ones wait until it finishes.
     */
    private ArrayList<BaseMessage> pending;

    private float overlayAlpha = 0;
    private final float fadeSpeed = 0.045f, maxOverlayAlpha = 0.7f;

    public static EffectManager getInstance() {
        if (instance == null) {
            instance = new EffectManager();
        }
        return instance;
    }

    /**
     * The overlay is sized to GameConfig's screen size once, here.
     */
    private EffectManager() {
        pending = new ArrayList<BaseMessage>();
        floatingTexts = new ArrayList<SceneNode>();

        background = new SceneNode();
        background.setTexture(InterfaceRegions.overlay);
        background.setSize(GameConfig.screenWidth, GameConfig.screenHeight);
    }

    /**
     * Once the stage reports done it is dropped, so it is neither updated nor drawn again.
     */
    private void updateCurrent() {
        if (current != null) {
            current.update();
            if (current.isDone())
                current = null;
        }
    }

    /**
     * Example: adding A and then B gives [B, A]. B runs until it finishes and is removed, and then
     * A resumes as the front message.
     */
    private void updatePending() {
        if (pending.isEmpty()) return;
        pending.get(0).update();

        if (pending.size() > 0 && pending.get(0).isFinished()) {
            pending.remove(0);
        }
    }

    private void updateFloating() {
        for (int i = 0; i < floatingTexts.size(); i++) {
            floatingTexts.get(i).update();
            if (floatingTexts.get(i).isFinished()) {
                floatingTexts.remove(i);
                // Removal shifts the next node into slot i, so stepping back keeps it from being
                // skipped.
                --i;
            }
        }
    }

    private void updateOverlay() {
        // The overlay fades toward 0.7 while any message is pending and back to 0 otherwise. At
        // 0.045 per deltaTime unit it takes about 16 units to reach full dimming. The upper bound
        // can be overshot by one step, but the lower bound is clamped.
        if (!pending.isEmpty()) {
            if (overlayAlpha < maxOverlayAlpha)
                overlayAlpha += fadeSpeed * GameConfig.deltaTime;
        } else {
            if (overlayAlpha > 0)
                overlayAlpha -= fadeSpeed * GameConfig.deltaTime;
            if (overlayAlpha < 0)
                overlayAlpha = 0;
        }
        background.setColor(0f, 0f, 0f, overlayAlpha);
    }

    public void setCurrent(LevelStage current) {
        this.current = current;
        // Requires a non-null stage, and it replaces any running stage without waiting for it to
        // finish.
        this.current.loadStep();
    }

    public void addPending(BaseMessage message) {
        pending.add(0, message);
    }

    public void render(SpriteBatch batch) {
        // floating nodes are drawn beneath the messages and the current stage
        if (!floatingTexts.isEmpty())
            for (int i = 0; i < floatingTexts.size(); i++)
                floatingTexts.get(i).draw(batch);

        if (pending.isEmpty()) {
            if (overlayAlpha > 0)
                background.draw(batch);
        } else {
            // The loop runs back to front, with the overlay drawn just before index 0. For [B, A]
            // the order is A, then the overlay, then B, so only the front message sits above the
            // dimming.
            for (int i = pending.size() - 1; i >= 0; --i) {
                if (i == 0)
                    background.draw(batch);

                pending.get(i).draw(batch);
            }
        }

        if (current != null)
            current.draw(batch);
    }

    public void update() {
        // The overlay reads the stack before updatePending removes a finished message, so on the
        // frame the last message leaves, alpha still rises once.
        updateOverlay();
        updateCurrent();
        updateFloating();
        updatePending();
    }

    public boolean isEmpty() {
        // Only messages count here; a running stage or floating nodes do not make this false.
        return pending.isEmpty();
    }

    /**
     * overlayAlpha is not reset, so after clear the overlay keeps drawing and fades out over the
     * following updates.
     */
    public void clear() {
        pending.clear();
        floatingTexts.clear();
        current = null;
    }
}
