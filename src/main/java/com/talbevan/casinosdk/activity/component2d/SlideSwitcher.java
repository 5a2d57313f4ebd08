/*
 * Eases the panel offset to a target item slot: changeTarget moves the target by whole item
 * distances, and run advances toward it each frame. Both methods are synchronized on the switcher,
 * so a target change never lands in the middle of a step.
 */
package com.talbevan.casinosdk.activity.component2d;

import android.util.Log;

public class SlideSwitcher {

    private static final float MIN_DX_DY = 0.0000001f;

    private static final float DAMPING_COEF = 0.2f;

    private static final float DAMPING_PERIOD = 20;

    private boolean active;
    private float targetOffset;
    private float dOffset;
    private SlidePanel slidePanel;

    public SlideSwitcher(SlidePanel slidePanel) {
        this.slidePanel = slidePanel;
    }

    public void setActive(boolean active) {
        this.active = active;
        Log.i("S2W", String.format("SlideSwitcher setActive %s", active));

    }

    public synchronized void changeTarget(int side) {

        float distance = slidePanel.getConfig().getItemDistance();

        float minOffset = slidePanel.getMinOffset();
        float maxOffset = slidePanel.getMaxOffset();
        // While already moving, it builds on the pending target, so quick repeats stack; otherwise
        // it starts from the current snapped slot. For example, offset -130 with distance 100
        // gives -100.
        float offset = active ? targetOffset : slidePanel.getOffsetPosition() * distance;

        offset += side * distance;
        if (offset < minOffset) {
            offset = minOffset;
        } else if (offset > maxOffset) {
            offset = maxOffset;
        }

        targetOffset = offset;
        dOffset = targetOffset - slidePanel.getOffset();
        // finishAllSlides also switches this switcher off, so setActive(true) must follow it.
        slidePanel.finishAllSlides();
        setActive(true);

        Log.i("S2W", String.format("SlideSwitcher changeTarget offset=%s targetOffset=%s minOffset=%s maxOffset=%s distance=%s side=%s ", offset, targetOffset, minOffset, maxOffset, distance, side));
    }

    public synchronized void run(int deltaTime) {
        if (active) {
            // Moves 20% of the remaining distance per frame at 20 ms or less, so 130 moves 26 and
            // leaves 104. Longer frames move proportionally less, and below 1e-7 the offset snaps
            // exactly to the target.
            float factor = 20.f / deltaTime;
            if (factor > 1) {
                factor = 1;
            }
            float d = DAMPING_COEF * factor * dOffset;
            dOffset -= d;

            if (Math.abs(dOffset) < MIN_DX_DY) {
                slidePanel.changeOffset(targetOffset);
                setActive(false);
            } else {
                slidePanel.changeOffset(slidePanel.getOffset() + d);
            }
            Log.i("S2W", String.format("run SlideSwitcher"));
        }
    }
}
