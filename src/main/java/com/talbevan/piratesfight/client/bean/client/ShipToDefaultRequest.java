/*
 * Names a ship by a required id, which is primitive and so written even as 0.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "ship-to-default-request")
public class ShipToDefaultRequest {

	@Attribute(name = "shipId", required = true)
	private long shipId;

	public long getShipId() {
		return shipId;
	}

	public void setShipId(long shipId) {
		this.shipId = shipId;
	}
}
