/*
 * Wraps a billing service at API version 3 to buy, consume and credit gold products. init has to
 * supply the activity and the service first, and release clears the service so that purchase and
 * restorePurchases return early. purchase launches the store's buy intent with request code 1001.
 * The returned intent is handed to onPurchaseResult, which parses the purchase JSON and passes it
 * to grantProduct. grantProduct credits gold only after consumePurchase succeeds. restorePurchases
 * sends every owned purchase through the same grantProduct path, and purchase calls it when the
 * service answers 7.
 */
package com.dalvatix.farm_adventure_match_2.social;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import com.dalvatix.farm_adventure_match_2.MainActivity;
import com.dalvatix.farm_adventure_match_2.assets2.AudioManager;
import com.dalvatix.farm_adventure_match_2.assets2.LocalizedText;
import com.dalvatix.farm_adventure_match_2.logic.game.data.GameData;
import com.dalvatix.farm_adventure_match_2.scene.widgets.EffectManager;
import com.dalvatix.farm_adventure_match_2.ui.message.ShortMessage;
import com.store.billing.service.BillingService;

import org.json.JSONObject;

import java.util.ArrayList;

public class BillingManager {

    private static BillingManager instance;
    private MainActivity activity;
    private BillingService billingService;

    public static BillingManager getInstance() {
        if (instance == null)
            instance = new BillingManager();

        return instance;
    }

    /**
     * Null or malformed purchase data ends in the catch, so nothing is granted.
     */
    public void onPurchaseResult(Intent intent) {
        String data = intent.getStringExtra("INAPP_PURCHASE_DATA");

        try {
            JSONObject obj = new JSONObject(data);

            grantProduct(obj);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(MainActivity context, BillingService service) {
        activity = context;
        billingService = service;
    }

    public void purchase(final String sku) {
        if(billingService == null)
            return;

        // Both the buy-intent request and the launch run on the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Passes the API version, the package name, the sku, the "inapp" product type
                    // and an empty payload.
                    Bundle buyIntentBundle = billingService.getBuyIntent(3, activity.getPackageName(), sku, "inapp", "");
                    int responseCode = buyIntentBundle.getInt("RESPONSE_CODE");
                    if (responseCode == 0) {
                        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                        try {
                            // The flow's result comes back to the activity under request code
                            // 1001.
                            activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
                                    1001, new Intent(), 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                    else if (responseCode == 7) {
                        // Item already owned: consume the pending purchases
                        restorePurchases();
                    }
                }
                catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void grantProduct(JSONObject obj)
    {
        try {
            String productId = obj.getString("productId");
            String consumeToken = obj.getString("purchaseToken");

            // Product ids other than the three known ones leave this at 0, so they are neither
            // consumed nor credited. For example, gold_3 gives 1350.
            int goldToGrant = 0;

            if (productId.equals("gold_1"))
                goldToGrant = 400;
            if (productId.equals("gold_3"))
                goldToGrant = 1350;
            if (productId.equals("gold_5"))
                goldToGrant = 2500;

            if (goldToGrant != 0) {
                // The purchase is consumed before any reward, so a failed consume gives no gold.
                boolean consumed = consumePurchase(consumeToken);

                if (consumed) {
                    AudioManager.playSound(AudioManager.buySound);
                    GameData.getInstance().rewardGold(goldToGrant);
                    EffectManager.getInstance().addPending(new ShortMessage(LocalizedText.thanksForPurchaseMessage[LocalizedText.currentIndex]));

                    // After the reward, saves locally and then pushes a cloud save.
                    GameData.getInstance().saveSettings();
                    GameData.getInstance().pushCloudSave();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        billingService = null;
    }

    public boolean consumePurchase(String purchaseToken) {
        // Starts as a non-zero value, so a RemoteException counts as a failed consume.
        int result = 1;

        try {
            result = billingService.consumePurchase(3, activity.getPackageName(), purchaseToken);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return (result == 0);
    }

    public void restorePurchases() {
        if(billingService == null) 
            return;

        try {
            Bundle ownedItems = billingService.getPurchases(3, activity.getPackageName(), "inapp", null);
            int response = ownedItems.getInt("RESPONSE_CODE");

            if(response == 0) {
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

                // The catch sits outside the loop, so an exception on one entry skips the entries
                // after it.
                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    String purchaseData = purchaseDataList.get(i);

                    JSONObject obj = new JSONObject(purchaseData);

                    grantProduct(obj);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
