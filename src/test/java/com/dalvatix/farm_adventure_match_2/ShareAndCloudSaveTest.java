/*
 * Two tests of the social layer: sharing a level result, and syncing GameData with CloudStore
 * under GamesManager.LOCAL_PLAYER_ID. The share test runs inside GameDriver.play. It inspects the
 * chooser intent that shareResult starts, then feeds a result back and reads the popup message.
 * The cloud test seeds CloudStore by hand and checks that values are imported after showGameUi. It
 * then changes gold and stars and checks that pushCloudSave writes them back to the same player's
 * map.
 */
package com.dalvatix.farm_adventure_match_2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.core.GameUtils;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.social.CloudStore;
import com.dalvatix.farm_adventure_match_2.social.GamesManager;
import com.dalvatix.farm_adventure_match_2.social.ShareManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ShareAndCloudSaveTest {

    @Test
    public void shareOffersAChooserWithTheResultAndThanksOnReturn() {
        GameDriver.play(() -> {
            // The activity is read from ShareManager itself, so its shadow is the one that
            // recorded the started chooser.
            MainActivity activity = GameDriver.field(ShareManager.getInstance(), "activity");
            // as the victory popup's share button calls it: level number, score
            ShareManager.getInstance().shareResult(5, 1200);

            // The request code 1235 is also the code the result is delivered under below.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
            assertEquals(1235, started.requestCode);
            // The chooser only wraps the real ACTION_SEND intent, which sits in EXTRA_INTENT.
            Intent share = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // Expected text: the first shareMessageFormat with %1 replaced by level 5 and %2 by
            // score 1200, then a space and the store link.
            assertEquals(LocalizedText.shareMessageFormat[0].replace("%1", "5").replace("%2", "1200")
                    + " https://play.google.com/store/apps/details?id=com.dalvatix.farm_adventure_match_2",
                    share.getStringExtra(Intent.EXTRA_TEXT));

            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
            // Idling the main looper runs posted work, so the thanks popup exists before it is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Thanks for sharing!", ShopTest.message());
        });
    }

    @Test
    public void signInImportsThePlayersCloudSaveAndLaterProgressIsPushedBack() {
        GameUtils.init(RuntimeEnvironment.getApplication());
        GameData data = GameData.getInstance();
        data.init();
        // The seeded save holds gold 500, bonus_0 to bonus_3 holding 1 to 4, and levels "0:32":
        // pack 0, level 0 with three stars and level 1 with two.
        HashMap<String, Object> saved = new HashMap<>();
        saved.put("gold", 500);
        for (int i = 0; i <= 3; i++)
            saved.put("bonus_" + i, i + 1);
        saved.put("levels", "0:32");
        CloudStore.save(GamesManager.LOCAL_PLAYER_ID, saved);

        data.pushCloudSave(); // not signed in: nothing is pushed over the save
        GamesManager.getInstance().showGameUi();
        assertEquals(500, data.getGold());
        // bonus_3 was seeded with 4, and the "2" in "0:32" is level 1's stars.
        assertEquals(4, data.getItemCount(3));
        assertEquals(2, data.getStars(0, 1));

        data.addGold(-100);
        data.setStars(0, 2, 1);
        data.pushCloudSave();
        HashMap<String, Object> pushed = CloudStore.load(GamesManager.LOCAL_PLAYER_ID);
        // Gold is 500 minus 100. bonus_0 is unchanged at 1. Level 2's single star is appended to
        // pack 0's digits, giving "0:321".
        assertEquals(400, pushed.get("gold"));
        assertEquals(1, pushed.get("bonus_0"));
        assertEquals("0:321", pushed.get("levels"));
    }
}
