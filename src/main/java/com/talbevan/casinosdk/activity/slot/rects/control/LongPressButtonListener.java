/*
 * Callback that gives the value changed by a long-pressed button.
 */
package com.talbevan.casinosdk.activity.slot.rects.control;

public interface LongPressButtonListener {
    void changeValue(int value);
}
