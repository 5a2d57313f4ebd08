/*
 * Simple XML "ship-to-default-response" with a required TypeResponseToDefault result and an
 * optional recovery time.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "ship-to-default-response")
public class ShipToDefaultResponse {

	@Attribute(name = "ship-response", required = true)
	private TypeResponseToDefault typeResponseDefault;

	/**
	 * A boxed Integer, so a missing attribute leaves it null and not 0.
	 */
	@Attribute(name = "recoveryTime", required = false)
	private Integer recoveryTime;
	
	public TypeResponseToDefault getTypeResponseDefault() {
		return typeResponseDefault;
	}

	public void setTypeResponseDefault(TypeResponseToDefault typeResponseDefault) {
		this.typeResponseDefault = typeResponseDefault;
	}

	public Integer getRecoveryTime() {
		return recoveryTime;
	}

	public void setRecoveryTime(Integer recoveryTime) {
		this.recoveryTime = recoveryTime;
	}
}
