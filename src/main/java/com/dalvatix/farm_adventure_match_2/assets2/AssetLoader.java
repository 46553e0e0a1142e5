/*
 * Loads every asset group in one call: textures and their regions, fonts, music, sounds, shaders
 * and particle effects, in that order.
 */
package com.dalvatix.farm_adventure_match_2.assets2;

import com.dalvatix.farm_adventure_match_2.assets2.graphics.Textures;

public class AssetLoader {
    public static void loadAssets() {
        Textures.loadTextures();
        Textures.loadAllRegions();
        Fonts.loadFonts();
        AudioManager.loadMusic();
        AudioManager.loadSounds();
        Shaders.loadShaders();
        ParticleEffects.loadEffects();
    }
}
