// Stand-in for the store's in-app billing service (no store can be reached here). It answers
// unpaid: nothing is ever bought through it. Only a test may put a purchase into `purchases`;
// such a purchase is reported as owned and removed when consumed.
package com.store.billing.service;

import android.os.Bundle;
import android.os.RemoteException;

import org.json.JSONObject;

import java.util.ArrayList;

public class BillingService {
    /** Purchase data (JSON with productId and purchaseToken) the store holds; filled by tests only. */
    public static final ArrayList<String> purchases = new ArrayList<>();

    private static final int OK = 0, BILLING_UNAVAILABLE = 3, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;

    /** No buy screen here: an owned product answers ITEM_ALREADY_OWNED, any other BILLING_UNAVAILABLE. */
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", find("productId", sku) != null ? ITEM_ALREADY_OWNED : BILLING_UNAVAILABLE);
        return result;
    }

    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", OK);
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(purchases));
        return result;
    }

    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
        String purchase = find("purchaseToken", purchaseToken);
        if (purchase == null)
            return ITEM_NOT_OWNED;
        purchases.remove(purchase);
        return OK;
    }

    private static String find(String key, String value) {
        for (String purchase : purchases) {
            try {
                if (new JSONObject(purchase).optString(key).equals(value))
                    return purchase;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
