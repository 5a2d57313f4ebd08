/*
 * Simple XML "premium-request" carrying a day count and a PremiumRequestType that chooses between
 * asking for prices and buying.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "premium-request")
public class PremiumAccountRequest {

	/**
	 * Optional; when the attribute is absent, days stays 0.
	 */
	@Attribute(name = "buy-days-request", required = false)
	private int days;

	/**
	 * The enum is written as an attribute value.
	 */
	@Attribute(name = "type-request", required = false)
	private PremiumRequestType type;

	public PremiumRequestType getType() {
		return type;
	}

	public void setType(PremiumRequestType type) {
		this.type = type;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}
}
