package com.talbevan.piratesfight.client.bean.fleet;

/**
 * Status of a fleet member, sent and read by constant name.
 */
public enum ClientStatus {

    READY,
    NOT_READY,
    IN_BATTLE,
    IN_BALANCER,
    OFFLINE

}
