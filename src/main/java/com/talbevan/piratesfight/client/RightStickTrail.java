/*
 * Holds one pointer with the right stick position: x comes from axis 11 and y from axis 14
 * negated. An axis 14 reading of -0.3 gives y = 0.3.
 */
package com.talbevan.piratesfight.client;

import com.bda.controller.MotionEvent;
import com.talbevan.piratesfight.client.gui.PointerInfo;

import java.util.ArrayList;

class RightStickTrail extends ArrayList {
    RightStickTrail(ControllerInputListener listener, MotionEvent event) {
        this.listener = listener;
        this.event = event;
        add(new PointerInfo(0, event.getAxisValue(11),
                -event.getAxisValue(14), 0, 0));
    }

    private final ControllerInputListener listener;

    private final MotionEvent event;
}
