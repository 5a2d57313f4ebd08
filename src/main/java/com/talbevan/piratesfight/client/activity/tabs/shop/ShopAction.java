/*
 * Actions a shop entry can trigger, including putting items on ships and selling.
 */
package com.talbevan.piratesfight.client.activity.tabs.shop;

public enum ShopAction {
    BUY,
    PUT_ON_SHIP,
    REMOVED_FROM_SHIP,
    SHIP_TO_DEFAULT,
    SALE
}
