/*
 * Asks the server to change one account datum. The required changeDefaultDataType names which one,
 * and login, password and mail are optional string attributes that carry the new values.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "change-default-data-request")
public class ChangeDefaultDataRequest {

	/**
	 * Required: a reply lacking it fails to deserialise. It is written and read as the
	 * ChangeDefaultDataType constant name.
	 */
	@Attribute(name = "changeDefaultDataType", required = true)
	private ChangeDefaultDataType changeDefaultDataType;

	/**
	 * These three strings are left out of the XML when they are null.
	 */
	@Attribute(name = "login", required = false)
	private String login;

	@Attribute(name = "password", required = false)
	private String password;

	@Attribute(name = "mail", required = false)
	private String mail;

	public ChangeDefaultDataType getChangeDefaultDataType() {
		return changeDefaultDataType;
	}

	public void setChangeDefaultDataType(ChangeDefaultDataType changeDefaultDataType) {
		this.changeDefaultDataType = changeDefaultDataType;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}
}
