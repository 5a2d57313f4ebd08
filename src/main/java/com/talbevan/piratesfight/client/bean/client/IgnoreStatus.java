/*
 * The two outcomes that IgnoreResponse's ignoreStatus attribute can carry.
 */
package com.talbevan.piratesfight.client.bean.client;

public enum IgnoreStatus {

	OK, ERROR
}
