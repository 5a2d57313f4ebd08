/*
 * Carries no fields: the ship-buy-new-place-request root element alone says what is asked.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import org.simpleframework.xml.Root;

@Root(name = "ship-buy-new-place-request")
public class ShipBuyNewPlaceRequest {
}
