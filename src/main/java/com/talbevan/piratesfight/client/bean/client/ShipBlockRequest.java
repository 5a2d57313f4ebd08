/*
 * Carries one optional autoRepair flag. Being a primitive boolean, it reads false when absent and
 * is always written.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "ship-block-request")
public class ShipBlockRequest {

	@Attribute(name = "autoRepair", required = false)
	private boolean autoRepair;

	public boolean isAutoRepair() {
		return autoRepair;
	}

	public void setAutoRepair(boolean autoRepair) {
		this.autoRepair = autoRepair;
	}
}
