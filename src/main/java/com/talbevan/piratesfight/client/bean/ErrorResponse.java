package com.talbevan.piratesfight.client.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Body of every reply whose HTTP status is neither 200 nor 404; also built by the client for its
 * own network errors.
 */
@Root(name = "error-response")
public class ErrorResponse {

	/**
	 * Starts as UNKNOWN and keeps it when the attribute is absent, so it is never null.
	 */
	@Attribute(name = "errorType", required = false)
	private ErrorType errorType = ErrorType.UNKNOWN;

	@Element(name = "message", required = false)
	private String message;

	public ErrorType getErrorType() {
		return errorType;
	}

	public void setErrorType(ErrorType errorType) {
		this.errorType = errorType;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
