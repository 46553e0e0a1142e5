package com.dalvatix.farm_adventure_match_2.ui.level;

import com.dalvatix.farm_adventure_match_2.assets2.graphics.InterfaceRegions;
import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.scene.SceneNode;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A small marker placed above or below an anchor node that bobs up and down on a sine wave. It is
 * drawn and updated by its owner.
 */
public class BobbingIcon extends SceneNode {
    private float baseY;
    private float phase;

    public BobbingIcon(SceneNode anchor, int placement) {
        setTexture(placement);
        setWidthKeepRatio(0.1f);
        setCenteredRelativeX(anchor.getCenterX());
        // Placement 1 sits the icon 0.8 of the anchor's height above the anchor's bottom. Any
        // other value hangs it 0.8 of its own height below.
        setY(placement == 1 ? anchor.getAbsoluteY() + anchor.getHeight() * 0.8f : anchor.getAbsoluteY() - getHeight() * 0.8f);
        // Fixed centre of the bob, taken once, so later moves of the anchor are not followed.
        baseY = getAbsoluteY();
    }

    private void setTexture(int placement) {
        TextureRegion region;
        if (placement == 1) {
            region = InterfaceRegions.bobberTexture;
        } else {
            // A flipped copy is made so the shared region used for placement 1 stays unflipped.
            region = new TextureRegion(InterfaceRegions.bobberTexture);
            region.flip(false, true);
        }
        setTexture(region);
    }

    @Override
    public void update() {
        super.update();
        phase += GameConfig.deltaTime * 0.15f;
        // The offset swings by plus or minus 15% of the icon's height. One full cycle takes about
        // 41.9 units of deltaTime (2π / 0.15).
        setY(baseY + (float) Math.sin(phase) * getHeight() * 0.15f);
    }
}
