package com.talbevan.casinosdk.common.blink;

/**
 * Swings a value between min and max a given number of times over a given time and reports each
 * step. An even count left aims at max, an odd one at min, so an even count ends at min.
 */
public class BlinkValueChanger {
    private final float startValue;
    private final float minValue;
    private final float maxValue;

    private float value;
    private int leftoverCount;
    private float speed;
    private BlinkValueListener blinkValueListener;

    public BlinkValueChanger(float startValue, float minValue, float maxValue) {
        this.startValue = startValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.value = startValue;
    }

    public void setBlinkValueListener(BlinkValueListener blinkValueListener) {
        this.blinkValueListener = blinkValueListener;
    }

    /**
     * Starts count swings lasting totalTime ms in all, each covering min to max in totalTime/count.
     */
    public synchronized void setExpansionLeftoverCount(int count, int totalTime) {
        leftoverCount = count;
        speed = count > 0 && totalTime > 0 ? (maxValue - minValue) * count / totalTime : 0;
    }

    /**
     * Stops at once, back to the start value, without telling the listener.
     */
    public synchronized void reset() {
        leftoverCount = 0;
        value = startValue;
    }

    public void run(int dt) {
        boolean finished = false;
        float next;
        synchronized (this) {
            if (leftoverCount <= 0) {
                return;
            }
            float aim = leftoverCount % 2 == 0 ? maxValue : minValue;
            float step = speed * dt;
            if (speed <= 0 || Math.abs(aim - value) <= step) {
                value = aim;
                leftoverCount--;
                finished = leftoverCount == 0;
            } else {
                value += aim > value ? step : -step;
            }
            next = value;
        }
        if (blinkValueListener != null) {
            blinkValueListener.onChangeBlinkValue(next);
            if (finished) {
                blinkValueListener.onFinishBlink();
            }
        }
    }
}
