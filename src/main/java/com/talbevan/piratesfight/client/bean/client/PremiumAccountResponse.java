/*
 * Simple XML "premium-response" holding a PremiumTypeResponse and an optional list of premium
 * items.
 */
package com.talbevan.piratesfight.client.bean.client;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "premium-response")
public class PremiumAccountResponse {

	@Attribute(name = "type-response", required = false)
	private PremiumTypeResponse typeResponse;

	/**
	 * The list is raw, but the annotation makes each element deserialize as a PremiumItem; when
	 * the element is absent, the field stays null.
	 */
	@ElementList(name = "list-premium-item", required = false, type = PremiumItem.class)
	private List premiumItemList;

	public List getPremiumItemList() {
		return premiumItemList;
	}

	public void setPremiumItemList(List premiumItemList) {
		this.premiumItemList = premiumItemList;
	}

	public PremiumTypeResponse getTypeResponse() {
		return typeResponse;
	}

	public void setTypeResponse(PremiumTypeResponse typeResponse) {
		this.typeResponse = typeResponse;
	}
}
