/*
 * Top-level XML reply holding ships; inline=true places each ship element directly under the root
 * with no wrapper, and a reply with no ships leaves the list null.
 */
package com.talbevan.piratesfight.client.bean.tabs.shipyard;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ship-list-response")
public class ShipListResponse{
	
	@ElementList(name = "ship", required = false, type = Ship.class, inline = true)
	private List shipList;

	public List getShipList() {
		return this.shipList;
	}

	public void setShipList(List shipList) {
		this.shipList = shipList;
	}

}
