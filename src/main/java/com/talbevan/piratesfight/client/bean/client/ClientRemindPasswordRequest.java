/*
 * Asks the server to remind a password. It carries an optional email, an imei and a version
 * number.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "client-remind-password-request")
public class ClientRemindPasswordRequest {

	/**
	 * A null email or imei leaves its attribute out of the XML.
	 */
	@Attribute(name = "email", required = false)
	private String email;

	@Attribute(name = "imei", required = false)
	private String imei;

	/**
	 * version is a primitive int, so it is written even at 0 and reads as 0 when absent.
	 */
	@Attribute(name = "version", required = false)
	private int version;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
