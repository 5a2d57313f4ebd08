/*
 * Fans each CannonListener call out to every registered listener. It visits them from the last
 * added to the first, so listeners hear calls in reverse order of registration. Listeners sit in a
 * plain ArrayList with no duplicate check, so a listener added twice is called twice.
 */
package com.talbevan.aim;

import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

import java.util.ArrayList;
import java.util.List;

public class CannonListenerGroup implements CannonListener {

    private List listeners = new ArrayList();

    public void addListener(CannonListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void setPosition(Vector3d point) {
        // Counts down from size - 1; an empty group makes no calls.
        int i = listeners.size() - 1;
        while (i >= 0) {
            ((CannonListener) this.listeners.get(i)).setPosition(point);
            --i;
        }

    }

    @Override
    public void setAimPoint(Vector2d aimPoint) {
        int i = listeners.size() - 1;
        while (i >= 0) {
            ((CannonListener) this.listeners.get(i)).setAimPoint(aimPoint);
            --i;
        }
    }

    @Override
    public void setAngle(float angle) {
        int i = listeners.size() - 1;
        while (i >= 0) {
            ((CannonListener)this.listeners.get(i)).setAngle(angle);
            --i;
        }
    }

    @Override
    public void setFiring(boolean firing) {
        int i = listeners.size() - 1;
        while (i >= 0) {
            ((CannonListener)this.listeners.get(i)).setFiring(firing);
            --i;
        }
    }

    public void setEnabled(boolean value) {
    }
}
