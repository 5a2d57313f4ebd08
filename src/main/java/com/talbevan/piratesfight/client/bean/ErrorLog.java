package com.talbevan.piratesfight.client.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Log for error occurred on client.
 * 
 */
@Root(name = "er")
public class ErrorLog {

	/**
	 * The short XML names are the serialized form, and renaming them changes the output. android,
	 * phone and message are required, while stack (empty in info reports), versionInfo and
	 * levelType may be absent.
	 */
	@Attribute(name = "a", required = true)
	protected String android;

	@Attribute(name = "p", required = true)
	protected String phone;

	@Attribute(name = "m", required = true)
	protected String message;

	@Element(name = "s", required = false, type = String.class)
	protected String stack;

	@Attribute(name = "v", required = false)
	protected String versionInfo;

	@Element(name = "levelType", required = false)
	protected LevelType levelType;

	public String getAndroid() {
		return android;
	}

	public void setAndroid(String android) {
		this.android = android;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStack() {
		return stack;
	}

	public void setStack(String stack) {
		this.stack = stack;
	}

	public String getVersionInfo() {
		return versionInfo;
	}

	public void setVersionInfo(String versionInfo) {
		this.versionInfo = versionInfo;
	}

	public LevelType getLevelType() {
		return levelType;
	}

	public void setLevelType(LevelType levelType) {
		this.levelType = levelType;
	}
}
