/*
 * Reply to a password reminder: a required status string and an optional password.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "client-remind-password-response")
public class ClientRemindPasswordResponse {

	/**
	 * "OK", "MAIL_ERROR" or a text shown as it is.
	 */
	@Attribute(name = "status", required = true)
	private String status;

	/**
	 * This reads as null when absent. Because status is a plain String and not an enum, any text
	 * the server sends reaches the caller unchanged.
	 */
	@Attribute(name = "password", required = false)
	private String password;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
