// Stands in for the device's screen. Robolectric has no GL surface, so the activity's game never gets
// frames there; this hands the activity's ApplicationListener to libGDX's LWJGL3 backend, which runs
// it in a desktop window (under Xvfb where there is no display). The window sets Gdx.app, graphics,
// input and files after AndroidApplication.initialize did, so the game uses the window's; it reads
// its assets from the classpath. Gdx.net stays the activity's, so links open as Android intents.
package com.dalvatix.farm_adventure_match_2.device;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class GameWindow {

    /** Runs the activity's game in a window on this thread until the window is closed, or for the given number of frames if above 0. */
    public static void show(AndroidApplication activity, int frames) {
        show(activity, frames, null);
    }

    /** As above, running afterFrame (if not null) on the game's thread after each frame. */
    public static void show(AndroidApplication activity, int frames, Runnable afterFrame) {
        ApplicationListener game = activity.getApplicationListener();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle(activity.getTitle().toString());
        config.setWindowedMode(540, 960);
        config.setResizable(false);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new ApplicationListener() {
            int left = frames;
            public void create() { Gdx.net = activity.getNet(); game.create(); }
            public void resize(int width, int height) { game.resize(width, height); }
            public void render() { game.render(); if (afterFrame != null) afterFrame.run(); if (--left == 0) Gdx.app.exit(); }
            public void pause() { game.pause(); }
            public void resume() { game.resume(); }
            public void dispose() { game.dispose(); }
        }, config);
    }
}
