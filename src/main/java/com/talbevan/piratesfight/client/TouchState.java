/*
 * Tracks whether a gamepad stick is currently driving its on-screen joystick.
 */
package com.talbevan.piratesfight.client;

public enum TouchState {
    ACTIVE, INACTIVE
}
