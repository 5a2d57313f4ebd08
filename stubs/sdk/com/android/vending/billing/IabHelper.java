// Stand-in for IabHelper, the Google Play in-app billing helper (com.android.vending.billing).
// It talks to no store and answers unpaid: setup succeeds, nothing is owned, every purchase flow
// reports that the user cancelled. Only a test may add an owned purchase (addTestPurchase).
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

public class IabHelper {
    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_ITEM_NOT_OWNED = 8;

    /** Owned purchases by sku; empty unless a test adds one. */
    private static final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        Inventory inventory;
        synchronized (owned) {
            inventory = new Inventory(owned);
        }
        listener.onQueryInventoryFinished(new IabResult(RESULT_OK, "Inventory refresh successful."), inventory);
    }

    /** No store is reached: the flow always ends unpaid, with no purchase. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        listener.onIabPurchaseFinished(new IabResult(RESULT_USER_CANCELED, "User canceled."), null);
    }

    /** Consumes an owned purchase; one that is not owned fails. */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        boolean removed;
        synchronized (owned) {
            removed = purchase != null && owned.get(purchase.getSku()) == purchase;
            if (removed) {
                owned.remove(purchase.getSku());
            }
        }
        if (removed) {
            listener.onConsumeFinished(purchase, new IabResult(RESULT_OK, "Successful consume of sku " + purchase.getSku()));
        } else {
            listener.onConsumeFinished(purchase, new IabResult(RESULT_ITEM_NOT_OWNED, "Item not owned."));
        }
    }

    /** No purchase activity is ever started, so no result belongs to this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** For tests only: makes the purchase owned until it is consumed or cleared. */
    public static void addTestPurchase(Purchase purchase) {
        synchronized (owned) {
            owned.put(purchase.getSku(), purchase);
        }
    }

    /** For tests only: removes every owned purchase. */
    public static void clearTestPurchases() {
        synchronized (owned) {
            owned.clear();
        }
    }
}
