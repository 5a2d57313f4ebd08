/*
 * Sends one flag string as the required "flag" attribute of "set-flag-request".
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "set-flag-request")
public class SetFlagRequest {

	@Attribute(name = "flag", required = true)
	private String flag;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
