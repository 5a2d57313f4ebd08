/*
 * Forwards the engine's segment-passed callback to its owner's onEngineTick() hook.
 */
package com.talbevan.b.scene;

import com.talbevan.route.RouteSpeedTracker;

class MovingObjectEngineAdapter extends RouteSpeedTracker {
    final MovingObject owner;

    MovingObjectEngineAdapter(MovingObject movingObject) {
        owner = movingObject;
    }

    @Override
    protected void onSegmentPassed() {
        owner.onEngineTick();
    }
}
