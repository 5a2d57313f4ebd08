/*
 * Simple XML "ship-block-response" with required blocked and broken flags and an optional repair
 * price.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "ship-block-response")
public class ShipBlockResponse {

	/**
	 * Both flags are required, so Simple fails to read a response that lacks either one.
	 */
	@Attribute(name = "ship-block", required = true)
	private boolean shipBlock;
	
	@Attribute(name = "ship-broken", required = true)
	private boolean shipBroken;
	
	/**
	 * Optional; stays 0 when the attribute is absent.
	 */
	@Attribute(name = "priceRepair", required = false)
	private int priceRepair;

	public boolean isShipBlock() {
		return shipBlock;
	}

	public void setShipBlock(boolean shipBlock) {
		this.shipBlock = shipBlock;
	}

	public boolean isShipBroken() {
		return shipBroken;
	}

	public void setShipBroken(boolean shipBroken) {
		this.shipBroken = shipBroken;
	}

	public int getPriceRepair() {
		return priceRepair;
	}

	public void setPriceRepair(int priceRepair) {
		this.priceRepair = priceRepair;
	}
	
}
