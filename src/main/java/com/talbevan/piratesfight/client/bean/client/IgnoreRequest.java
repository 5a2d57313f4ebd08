/*
 * Wraps a single optional IgnoreItem as the "ignore-request" element sent to the server.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ignore-request")
public class IgnoreRequest {

	@Element(name = "ignoreItem", required = false, type = IgnoreItem.class)
	private IgnoreItem ignoreItem;

	public IgnoreItem getIgnoreItem() {
		return ignoreItem;
	}

	public void setIgnoreItem(IgnoreItem ignoreItem) {
		this.ignoreItem = ignoreItem;
	}

}
