/*
 * Starts the game on Android. It first hands the activity to GameUtils, to the billing manager
 * along with a new BillingService, and to the share manager. It then starts FarmGame with the
 * accelerometer and compass off. Activity results come back here and are routed by request code,
 * and billing is released before the activity is destroyed.
 */
package com.dalvatix.farm_adventure_match_2;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.dalvatix.farm_adventure_match_2.core.GameUtils;
import com.dalvatix.farm_adventure_match_2.social.BillingManager;
import com.dalvatix.farm_adventure_match_2.social.ShareManager;
import com.store.billing.service.BillingService;

/**
 * The launcher activity: hands itself to the services, then starts the game.
 */
public class MainActivity extends AndroidApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These run before initialize, so the saved-game preferences exist before any game code
        // runs.
        GameUtils.init(this);
        BillingManager.getInstance().init(this, new BillingService());
        ShareManager.getInstance().init(this);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        initialize(new FarmGame(), config);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 reaches billing only with RESULT_OK; any other result code is ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK)
            BillingManager.getInstance().onPurchaseResult(data);
        // Request code 1235 reports the share reward whatever the result code is.
        if (requestCode == 1235)
            ShareManager.getInstance().reportShareReward();
    }

    @Override
    protected void onDestroy() {
        BillingManager.getInstance().release();
        super.onDestroy();
    }
}
