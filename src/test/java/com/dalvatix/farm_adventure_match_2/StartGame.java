package com.dalvatix.farm_adventure_match_2;

import com.dalvatix.farm_adventure_match_2.device.GameWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game: MainActivity as Android would start it, its game in a window until the window is
 * closed. Run by name (see README, "Start"); its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void play() {
        // setup() takes the activity through create, start and resume, as Android would, before
        // its game is shown.
        GameWindow.show(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);
    }
}
