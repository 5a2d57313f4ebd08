/*
 * Animates the panel after a release in two phases, both driven by run. DAMPING keeps moving by
 * the last per-event offset change while shrinking it; FINISH then computes a target at the
 * nearest item slot and eases the offset there. setActive(true) must come first, since it resets
 * to DAMPING and seeds the step from the panel's last change.
 */
package com.talbevan.casinosdk.activity.component2d;

import android.util.Log;

public class SlideFinisher {

    private static final float MIN_DX_TO_FINISH_ENABLE = 0.01f;

    private static final float MIN_DX_DY = 0.0000001f;

    private static final float DAMPING_COEF = 0.9999f;

    private static final float DAMPING_FINISH_COEF = 0.4f;
    private static final float DAMPING_PERIOD = 20;

    private boolean active;
    private SlidePanel panel;
    private MoveType moveType = MoveType.DAMPING;
    private float dOffset;
    private float targetOffset;

    public SlideFinisher(SlidePanel panel) {
        this.panel = panel;
    }

    public void setActive(boolean active) {
        this.active = active;
        moveType = MoveType.DAMPING;
        dOffset = panel.getLastOffsetChange();
    }

    // snaps the target to the nearest item position within the allowed range
    public void calcTargetOffset() {
        float offset = panel.getOffset();

        dOffset = panel.getLastOffsetChange();

        float distance = panel.getConfig().getItemDistance();
        // Sign of offset as ±1; multiplying by it makes offsetIndex the whole number of distances
        // in |offset|. For example, with distance 100 and offset -250: sign -1, index 2, target1
        // -200, target2 -300, and the tie picks target2.
        int offsetSign = (int) (offset / Math.abs(offset));
        int offsetIndex = (int) (offset / distance) * offsetSign;

        float target1 = offsetIndex * distance * offsetSign;
        float target2 = (offsetIndex + 1) * distance * offsetSign;

        if (Math.abs(target1 - offset) < Math.abs(target2 - offset)) {
            targetOffset = target1;
        } else {
            targetOffset = target2;
        }

        // Clamped to the panel's scroll range; dOffset then becomes the full remaining distance
        // that FINISH eases away.
        if (targetOffset < panel.getMinOffset()) {
            targetOffset = panel.getMinOffset();
        }
        if (targetOffset > panel.getMaxOffset()) {
            targetOffset = panel.getMaxOffset();
        }

        dOffset = targetOffset - panel.getOffset();

        Log.i("S2W", String.format("calcTargetOffset offset=%s dOffset=%s target1=%s target2=%s targetOffset=%s", offset, dOffset, target1, target2, targetOffset));
    }

    public void run(int deltaTime) {
        if (!active) return;

        switch (moveType) {
            case DAMPING:
                // A deltaTime at or below 20 ms gives factor 1, and longer frames scale the cut
                // down. With factor 1, d is 99.99% of dOffset, so one frame nearly stops the
                // coast: for example, 0.05 leaves 0.000005.
                float factor = DAMPING_PERIOD / deltaTime;
                if (factor > 1) {
                    factor = 1;
                }

                float d = DAMPING_COEF * factor * dOffset;
                dOffset -= d;
                panel.changeOffset(panel.getOffset() + dOffset);

                if (Math.abs(dOffset) < MIN_DX_TO_FINISH_ENABLE) {
                    onFinishDamping();
                }
                break;
            case FINISH:
                factor = DAMPING_PERIOD / deltaTime;
                if (factor > 1) {
                    factor = 1;
                }

                // Here dOffset is the distance left and d the share moved this frame, 40% per
                // frame: 1.0 moves 0.4, then 0.24. Below 1e-7 the offset is set exactly to the
                // target.
                d = DAMPING_FINISH_COEF * factor * dOffset;
                dOffset -= d;

                if (Math.abs(dOffset) < MIN_DX_DY) {
                    active = false;
                    panel.changeOffset(targetOffset);
                } else {
                    panel.changeOffset(panel.getOffset() + d);
                }
                break;
        }
    }

    private void onFinishDamping() {
        moveType = MoveType.FINISH;
        calcTargetOffset();
    }

    enum MoveType {
        DAMPING,
        FINISH,
    }
}
