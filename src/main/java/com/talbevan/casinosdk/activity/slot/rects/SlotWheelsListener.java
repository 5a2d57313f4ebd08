/*
 * Callbacks for when the slot reels start and finish spinning.
 */
package com.talbevan.casinosdk.activity.slot.rects;

public interface SlotWheelsListener {
    void onWheelsSpinFinish();
    void onWheelsSpinStart();
}
