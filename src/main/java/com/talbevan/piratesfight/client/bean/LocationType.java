package com.talbevan.piratesfight.client.bean;

/** Type of location. */
public enum LocationType {
	/** Player combats against NPC. */
	PvE, 
	PvE_COMMAND, 
	/** Player battles against other player in death match mode. */
	PvP_COMMAND_DEATH_MATCH;

	/**
	 * Maps by declaration order, so reordering constants changes the mapping. An out-of-range
	 * ordinal throws ArrayIndexOutOfBoundsException.
	 */
	public static LocationType valueOf(int ordinal) {
		return values()[ordinal];
	}
}
