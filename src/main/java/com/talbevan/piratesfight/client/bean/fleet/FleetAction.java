package com.talbevan.piratesfight.client.bean.fleet;

/**
 * Action of a {@link FleetActionRequest}, sent by constant name.
 */
public enum FleetAction {

    READY,
    NO_READY,
    READY_TO_BATTLE,
    FLEET_IN_BATTLE,
    LEAVE_FLEET,
    REMOVE_FLEET,
    REMOVE_FLEET_MEMBER,
    MESSAGE,
    GET_INVITE_FRIENDS,
    SET_INVITE_FRIENDS

}
