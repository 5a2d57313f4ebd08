/*
 * Holds one pointer with the left stick position: x comes from axis 0 and y from axis 1 negated.
 * An axis 1 reading of 0.5 gives y = -0.5.
 */
package com.talbevan.piratesfight.client;

import com.bda.controller.MotionEvent;
import com.talbevan.piratesfight.client.gui.PointerInfo;

import java.util.ArrayList;

class LeftStickTrail extends ArrayList {
    LeftStickTrail(ControllerInputListener listener, MotionEvent event) {
        this.listener = listener;
        this.event = event;
        add(new PointerInfo(0, event.getAxisValue(0),
                -event.getAxisValue(1), 0, 0));
    }

    private final ControllerInputListener listener;

    private final MotionEvent event;
}
