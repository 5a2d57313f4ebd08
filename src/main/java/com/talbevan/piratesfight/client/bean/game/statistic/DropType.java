/*
 * Drop kinds. valueOf(int) maps an ordinal to its constant: 3 gives COINS, and values outside 0..6
 * throw ArrayIndexOutOfBoundsException.
 */
package com.talbevan.piratesfight.client.bean.game.statistic;

public enum DropType {
	NONE, HEALTH, EXPERIENCE, COINS, PERLS, GOOD, WINLOCATION;

	public static DropType valueOf(int i) {
		return values()[i];
	}
}
