/*
 * Four ball kinds; valueOf(int) maps ordinal 2 to WEED_BALL and throws outside 0-3.
 */
package com.talbevan.piratesfight.client.bean;

public enum BallType {

	CANNON_BALL, FIRE_BALL, WEED_BALL, ICE_BALL;

	/**
	 * Indexes values() directly, so the ordinal must lie in 0-3.
	 */
	public static BallType valueOf(int ordinal) {
		return values()[ordinal];
	}
}
