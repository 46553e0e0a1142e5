/*
 * Loads two particle effects, whose images come from the particles folder, and returns a new copy
 * of the splash effect on each call so every user gets independent state; loadEffects must run
 * first.
 */
package com.dalvatix.farm_adventure_match_2.assets2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class ParticleEffects {
    private static ParticleEffect gemEffect;
    private static ParticleEffect splashEffect;

    public static void loadEffects() {
        gemEffect = new ParticleEffect();
        gemEffect.load(Gdx.files.internal("particles/Gem.pt"), Gdx.files.internal("particles/"));
        splashEffect = new ParticleEffect();
        splashEffect.load(Gdx.files.internal("particles/Splash.pt"), Gdx.files.internal("particles/"));
    }

    public static ParticleEffect copySplashEffect() {
        return new ParticleEffect(splashEffect);
    }
}
