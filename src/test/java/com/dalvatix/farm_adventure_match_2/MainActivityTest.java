/*
 * Starts MainActivity under Robolectric, shows its game in the window, then checks that the title
 * scene, id 1, is current and its fade has already finished.
 */
package com.dalvatix.farm_adventure_match_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvatix.farm_adventure_match_2.device.GameWindow;
import com.dalvatix.farm_adventure_match_2.scenes.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTitleScene() {
        GameWindow.show(Robolectric.buildActivity(MainActivity.class).setup().get(), 90);

        // Id 1 is the title scene, the one MenuJobsTest switches back to.
        assertEquals(1, SceneManager.getInstance().getCurrentId());
        assertTrue(SceneManager.getInstance().isFadeComplete());
    }
}
