/*
 * Lists the outcomes of a ship place purchase, read by constant name into ShipBuyNewPlaceResponse.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

public enum ShipBuyNewPlaceStatus {

    OK, NO_MONEY, CANCELED
}
