/*
 * Touch callbacks for a button, each giving the pointer id, the tap count and the coordinates.
 */
package com.talbevan.casinosdk.activity.slot.rects.control;

public interface ButtonListener {
    void onTouchDown(int pointerId, int tapCount, float x, float y);
    void onTouchUp(int pointerId, int tapCount, float x, float y);
    void onTouchCancel(int pointerId, int tapCount, float x, float y);
}
