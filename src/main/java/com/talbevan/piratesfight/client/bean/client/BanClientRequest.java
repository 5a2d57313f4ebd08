/*
 * Asks the server to ban a user, named by id. The request can carry a ban length and a reason,
 * both optional.
 */
package com.talbevan.piratesfight.client.bean.client;

import com.talbevan.piratesfight.client.bean.forum.BanUserTime;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ban-client-request")
public class BanClientRequest {

	/**
	 * banUserId is required and primitive, so it is always written, as 0 if it was never set.
	 */
	@Attribute(name = "banUserId", required = true)
	private long banUserId;

	/**
	 * Written as the BanUserTime constant name; a null value leaves the attribute out.
	 */
	@Attribute(name = "forumBanUserTime", required = false)
	private BanUserTime forumBanUserTime;

	/**
	 * The reason is an element rather than an attribute, so it travels as element content; a null
	 * value leaves it out.
	 */
	@Element(name = "reason", required = false)
	private String reason;

	public long getBanUserId() {
		return banUserId;
	}

	public void setBanUserId(long banUserId) {
		this.banUserId = banUserId;
	}

	public BanUserTime getForumBanUserTime() {
		return forumBanUserTime;
	}

	public void setForumBanUserTime(BanUserTime forumBanUserTime) {
		this.forumBanUserTime = forumBanUserTime;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
