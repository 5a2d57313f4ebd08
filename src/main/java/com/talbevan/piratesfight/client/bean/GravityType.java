/*
 * Four gravity values; valueOf(int) maps 3 to BOTTOM_LEFT and throws outside 0-3.
 */
package com.talbevan.piratesfight.client.bean;

public enum GravityType {

	CENTER, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT;
	
	public static GravityType valueOf(int ordinal) {
		return values()[ordinal];
	}
}
