/*
 * Serializable holder for one raw List of purchased goods; the list is stored and returned as
 * given, and is null until set.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import java.io.Serializable;
import java.util.List;

public class PurchasedGoods implements Serializable {

    List purchasedGoodList;

    public List getPurchasedGoodList() {
        return purchasedGoodList;
    }

    public void setPurchasedGoodList(List purchasedGoodList) {
        this.purchasedGoodList = purchasedGoodList;
    }
}
