/*
 * Runs the game on libGDX. create sets the screen size, picks the text language, loads assets and
 * saved data and creates the scene manager, all before the sprite batch. Each render passes the
 * frame time and pointer state to static holders, clears to black, updates the scenes and draws
 * them in one batch pass.
 */
package com.dalvatix.farm_adventure_match_2;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalvatix.farm_adventure_match_2.assets2.AssetLoader;
import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.core.GameFlags;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.scenes.SceneManager;

import java.util.Locale;

/**
 * The game loop: loads everything once, then each frame feeds time and pointer to the scenes.
 */
public class FarmGame implements ApplicationListener {
    private SpriteBatch batch;

    @Override
    public void create() {
        GameConfig.setScreenSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Index 1 is used when the device language code is "ru", and 0 for any other language.
        LocalizedText.currentIndex = Locale.getDefault().getLanguage().equals("ru") ? 1 : 0;
        AssetLoader.loadAssets();
        GameData.getInstance().init();
        SceneManager.getInstance();
        batch = new SpriteBatch();
    }

    @Override
    public void render() {
        GameConfig.setFrameTime(Gdx.graphics.getDeltaTime());
        // Both holders are set before SceneManager.update, which reads them; justTouched is true
        // only on the frame a touch begins.
        GameFlags.setPointer(Gdx.input.getX(), Gdx.input.getY(), Gdx.input.isTouched(), Gdx.input.justTouched());
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        SceneManager.getInstance().update();
        // Scene logic runs before the batch begins, so no update work happens inside a draw pass.
        batch.begin();
        SceneManager.getInstance().render(batch);
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
        AudioManager.pauseMusic();
    }

    @Override
    public void resume() {
        AudioManager.resumeMusic();
    }

    @Override
    public void dispose() {
        batch.dispose();
    }
}
