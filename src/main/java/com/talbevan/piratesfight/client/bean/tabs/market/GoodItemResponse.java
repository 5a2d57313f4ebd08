/*
 * Reply to a shop operation. It holds a required purchaseResult string, an optional message and
 * any number of ship elements, collected into a raw List of Ship.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "good-item-response")
public class GoodItemResponse {

    /**
     * Held as free text, with no enum conversion, so callers compare the string themselves.
     */
    @Attribute(name = "purchaseResult", required = true)
	private String purchaseResult;

	/**
	 * Inline, so ship elements sit directly under good-item-response with no wrapper. The list is
	 * null, not empty, when none arrive.
	 */
	@ElementList(inline = true, name = "ship", required = false, type = Ship.class)
	private List shipList;

    /**
     * Optional; null when the attribute is missing.
     */
    @Attribute(name = "message", required = false)
    private String message;

    public String getPurchaseResult() {
        return purchaseResult;
    }

    public void setPurchaseResult(String purchaseResult) {
        this.purchaseResult = purchaseResult;
    }

    public List getShipList() {
		return shipList;
	}

	public void setShipList(List shipList) {
		this.shipList = shipList;
	}

	public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
