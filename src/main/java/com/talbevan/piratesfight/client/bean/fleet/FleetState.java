package com.talbevan.piratesfight.client.bean.fleet;

/**
 * State of a {@link Fleet}, read by constant name.
 */
public enum FleetState {

    ALIVE,
    IN_BATTLE,
    DISMISSED,
    IN_BALANCER

}
