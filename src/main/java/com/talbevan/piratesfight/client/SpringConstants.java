package com.talbevan.piratesfight.client;

/**
 * Switches of the build flavour; 0 is this build's value for each.
 */
public class SpringConstants {
	/** 1 runs the tutorial in the battle activity and returns PvE battles to the location. */
	public static int constValue = 0;
	/** 0 lets the camera controller target ships. */
	public static int controlMode = 0;
	/** 0 is the small sight. */
	public static int sightMode = 0;
	/** 0 aims automatically at light targets only, 1 at every target. */
	public static int aimMode = 0;
}
