// Stand-in for Purchase of the Google Play in-app billing helper (com.android.vending.billing).
package com.android.vending.billing;

/**
 * One purchase as Google Play reports it. Only a test creates one (see IabHelper.addTestPurchase).
 */
public class Purchase {
    private final String itemType;
    private final String orderId;
    private final String packageName;
    private final String sku;
    private final long purchaseTime;
    private final int purchaseState;
    private final String developerPayload;
    private final String token;
    private final String signature;

    /**
     * Unlike the billing helper's Purchase, which parses these fields from the purchase JSON and
     * keeps that JSON with its signature, this stub takes each field directly.
     */
    public Purchase(String itemType, String orderId, String packageName, String sku, long purchaseTime,
            int purchaseState, String developerPayload, String token, String signature) {
        this.itemType = itemType;
        this.orderId = orderId;
        this.packageName = packageName;
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.developerPayload = developerPayload;
        this.token = token;
        this.signature = signature;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }

    public String getSignature() {
        return signature;
    }

    public String toString() {
        return "Purchase(type:" + itemType + ", orderId:" + orderId + ", packageName:" + packageName + ", sku:" + sku
                + ", purchaseTime:" + purchaseTime + ", purchaseState:" + purchaseState + ", developerPayload:"
                + developerPayload + ", token:" + token + ")";
    }
}
