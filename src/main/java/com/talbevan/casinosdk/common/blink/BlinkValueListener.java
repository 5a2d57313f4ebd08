/*
 * Callbacks for each BlinkValueChanger step and for the end of blinking.
 */
package com.talbevan.casinosdk.common.blink;

public interface BlinkValueListener {
    void onChangeBlinkValue(float value);
    void onFinishBlink();
}
