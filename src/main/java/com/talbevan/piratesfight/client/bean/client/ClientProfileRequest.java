/*
 * Asks for a profile by user id. The id is required and primitive, so it is always written, as 0
 * if unset.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "client-profile-request")
public class ClientProfileRequest {

	@Attribute(name = "userId", required = true)
	private long userId;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
