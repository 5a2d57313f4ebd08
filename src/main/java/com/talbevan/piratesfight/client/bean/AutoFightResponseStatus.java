/*
 * Declares four auto-fight statuses; their order fixes each constant's ordinal.
 */
package com.talbevan.piratesfight.client.bean;

public enum AutoFightResponseStatus {

	BALANCED, INTERRUPTED, INTERRUPTION_DENIED, ACTIVE
}
