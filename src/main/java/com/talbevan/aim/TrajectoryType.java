/*
 * Arc choice for Cannon's elevation solver: MORTAR takes the higher solution, FLAT the lower.
 */
package com.talbevan.aim;

public enum TrajectoryType {
    FLAT,
    MORTAR;
}
