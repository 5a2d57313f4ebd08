/*
 * Reply to a ban request whose only content is a required BanResult, written by its constant name.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "ban-client-response")
public class BanClientResponse {

	@Attribute(name = "banResult", required = true)
	private BanResult banResult;

	public BanResult getBanResult() {
		return banResult;
	}

	public void setBanResult(BanResult banResult) {
		this.banResult = banResult;
	}
}
