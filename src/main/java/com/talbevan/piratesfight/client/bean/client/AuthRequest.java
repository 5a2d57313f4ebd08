/*
 * Login request the client fills through setters and then sends; Simple XML writes it as an
 * auth-request element with one attribute per field. Each String field starts null and, being
 * optional, is left out until it is set, while the int version is always written.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "auth-request")
public class AuthRequest {

	/**
	 * Set before StartActivity.fillAuthRequest, which switches on it.
	 */
	@Attribute(name = "authType", required = true)
	private AuthType authType;

	/**
	 * The caller decides which credential fields a request needs; this class enforces none of
	 * them.
	 */
	@Attribute(name = "login", required = false)
	private String login;

	@Attribute(name = "password", required = false)
	private String password;

	@Attribute(name = "mail", required = false)
	private String mail;

	@Attribute(name = "uid", required = false)
	private String uid;

	/**
	 * The device, SIM and operator details that follow are free text; nothing here checks their
	 * format.
	 */
	@Attribute(name = "imei", required = false)
	private String imei;

	@Attribute(name = "phone", required = false)
	private String phone;

	@Attribute(name = "simCountry", required = false)
	private String simCountry;

	@Attribute(name = "operatorName", required = false)
	private String operatorName;

	/**
	 * A String, so any version text the caller sets is sent as it is, not parsed.
	 */
	@Attribute(name = "android", required = false)
	private String android;

	@Attribute(name = "model", required = false)
	private String model;

	@Attribute(name = "language", required = false)
	private String language;

	@Attribute(name = "referrer", required = false)
	private String referrer;

	@Attribute(name = "gcmID", required = false)
	private String gcmID;

	@Attribute(name = "gpuRenderer", required = false)
	private String gpuRenderer;

	/**
	 * Held as a String rather than a date, so its format is whatever the caller builds.
	 */
	@Attribute(name = "modifiedTime", required = false)
	private String modifiedTime;

	/**
	 * An int, so when it is never set it is written as 0 instead of being left out.
	 */
	@Attribute(name = "version", required = false)
	private int version;

	public AuthType getAuthType() {
		return authType;
	}

	/**
	 * authType is the one required attribute: serialising while it is still null makes Simple XML
	 * throw instead of writing the request, and its value is written by constant name.
	 */
	public void setAuthType(AuthType authType) {
		this.authType = authType;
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

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSimCountry() {
		return simCountry;
	}

	public void setSimCountry(String simCountry) {
		this.simCountry = simCountry;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public String getAndroid() {
		return android;
	}

	public void setAndroid(String android) {
		this.android = android;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getReferrer() {
		return referrer;
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	public String getGcmID() {
		return gcmID;
	}

	public void setGcmID(String gcmID) {
		this.gcmID = gcmID;
	}

	public String getGpuRenderer() {
		return gpuRenderer;
	}

	public void setGpuRenderer(String gpuRenderer) {
		this.gpuRenderer = gpuRenderer;
	}

	public String getModifiedTime() {
		return modifiedTime;
	}

	public void setModifiedTime(String modifiedTime) {
		this.modifiedTime = modifiedTime;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
