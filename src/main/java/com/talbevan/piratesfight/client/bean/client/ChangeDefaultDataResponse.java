/*
 * Reply to a change of account data. It holds one status enum for each of login, password and
 * mail, plus the resulting values, and every attribute is optional.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Only the status of the changed datum is set; the other two stay null.
 */
@Root(name = "change-default-data-response")
public class ChangeDefaultDataResponse {

	/**
	 * Each status is written by its enum constant name. A reader finds which change the reply
	 * answers by checking which of the three is non-null.
	 */
	@Attribute(name = "statusLogin", required = false)
	private StatusLogin statusLogin;

	@Attribute(name = "statusPassword", required = false)
	private StatusPassword statusPassword;

	@Attribute(name = "statusMail", required = false)
	private StatusMail statusMail;

	/**
	 * These strings read as null when their attributes are absent.
	 */
	@Attribute(name = "login", required = false)
	private String login;

	@Attribute(name = "password", required = false)
	private String password;

	@Attribute(name = "mail", required = false)
	private String mail;

	public StatusLogin getStatusLogin() {
		return statusLogin;
	}

	public void setStatusLogin(StatusLogin statusLogin) {
		this.statusLogin = statusLogin;
	}

	public StatusPassword getStatusPassword() {
		return statusPassword;
	}

	public void setStatusPassword(StatusPassword statusPassword) {
		this.statusPassword = statusPassword;
	}

	public StatusMail getStatusMail() {
		return statusMail;
	}

	public void setStatusMail(StatusMail statusMail) {
		this.statusMail = statusMail;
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
