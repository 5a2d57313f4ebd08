/*
 * Names the three touch states: no gesture, dragging or scaling.
 */
package com.talbevan.piratesfight.client.social;

enum GestureMode {
    NONE,
    DRAG,
    SCALE
}
