package com.talbevan.piratesfight.client.region;

/**
 * Value object describe the region
 */
public enum Region {

    /**
     * Declaration order fixes each constant's ordinal.
     */
    NORTH_AMERICA, EUROPE, CIS, ASIA;

}
