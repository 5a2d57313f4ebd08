/*
 * Reads the outcome of buying a new ship place from the required status attribute.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "ship-buy-new-place-response")
public class ShipBuyNewPlaceResponse {

    /**
     * Parsed by constant name; a value that matches no ShipBuyNewPlaceStatus constant fails the
     * read.
     */
    @Attribute(name = "status", required = true)
    private ShipBuyNewPlaceStatus status;

    public ShipBuyNewPlaceStatus getStatus() {
        return status;
    }

    public void setStatus(ShipBuyNewPlaceStatus status) {
        this.status = status;
    }
}
