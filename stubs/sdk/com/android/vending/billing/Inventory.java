// Stand-in for Inventory of the Google Play in-app billing helper (com.android.vending.billing).
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The purchases owned when the inventory was queried, by sku.
 */
public class Inventory {
    private final Map<String, Purchase> purchases;

    Inventory(Map<String, Purchase> purchases) {
        this.purchases = new LinkedHashMap<String, Purchase>(purchases);
    }

    public List<String> getAllOwnedSkus() {
        return new ArrayList<String>(purchases.keySet());
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
