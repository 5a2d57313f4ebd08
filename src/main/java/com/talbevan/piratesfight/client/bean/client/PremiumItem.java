/*
 * Pairs a number of days with a price. Both are required int attributes of "premium-item", so an
 * element missing either one fails to read.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "premium-item")
public class PremiumItem {

	@Attribute(name = "days", required = true)
	private int days;

	@Attribute(name = "price", required = true)
	private int price;

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}
