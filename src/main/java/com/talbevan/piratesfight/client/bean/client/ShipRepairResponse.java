/*
 * Reply to a ship repair carrying a required ShipRepairStatus by constant name. A reply without it
 * fails to read.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "ship-repair-response")
public class ShipRepairResponse {

	@Attribute(name = "shipRepairStatus", required = true)
	private ShipRepairStatus shipRepairStatus;

	public ShipRepairStatus getShipRepairStatus() {
		return shipRepairStatus;
	}

	public void setShipRepairStatus(ShipRepairStatus shipRepairStatus) {
		this.shipRepairStatus = shipRepairStatus;
	}
}
