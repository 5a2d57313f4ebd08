package com.talbevan.piratesfight.client.bean;

public enum ErrorType {

	/**
	 * Set on every ErrorResponse that no other type was given to, so a switch on the type never
	 * meets null.
	 */
	UNKNOWN,
	CONNECTION_REFUSED,
	RESOURCE_NOT_AVAILABLE,
	NO_SESSION,
	INTERNAL_ERROR;

}
