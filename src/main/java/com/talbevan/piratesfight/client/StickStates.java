/*
 * Holds whether each gamepad stick is ACTIVE or INACTIVE. Both start INACTIVE, and
 * ControllerInputListener reads and updates them.
 */
package com.talbevan.piratesfight.client;

class StickStates {
    StickStates(Activity3D activity) {
        this.activity = activity;
        leftState = TouchState.INACTIVE;
        rightState = TouchState.INACTIVE;
    }

    TouchState leftState;

    TouchState rightState;

    private final Activity3D activity;
}
