package com.talbevan.aim;

/**
 * A camera preset: the zoom distance and the pitch of one view slot.
 */
public class CannonSlot {

    private float distance;
    private float pitch;

    public CannonSlot(float distance, float pitch) {
        this.distance = distance;
        this.pitch = pitch;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }
}
