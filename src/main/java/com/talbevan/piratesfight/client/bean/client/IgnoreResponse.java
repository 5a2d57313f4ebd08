/*
 * Reply whose only content is a required IgnoreStatus, written by its constant name.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "ignore-response")
public class IgnoreResponse {

	@Attribute(name = "ignoreStatus", required = true)
	private IgnoreStatus ignoreStatus;

	public IgnoreStatus getIgnoreStatus() {
		return ignoreStatus;
	}

	public void setIgnoreStatus(IgnoreStatus ignoreStatus) {
		this.ignoreStatus = ignoreStatus;
	}
}
