/*
 * Drives a GameRect2d between two StateConfig poses through one progress value from 0 to 1. Every
 * change ends in apply, which blends position and alpha linearly between the gone and visible
 * configs. The target and both configs must be set before initialize, setState or run, because
 * apply reads all three. The methods that change state are synchronized on the controller.
 */
package com.talbevan.casinosdk.common.move;

import com.talbevan.casinosdk.activity.games.component.GameRect2d;

/**
 * Moves a rect between a visible and a gone place (position and alpha). show() and hide() glide
 * over ANIMATION_TIME ms as run() is called; setState jumps. Auto-hide and auto-show fire once
 * after the given time. A target gone with alpha 0 is made invisible.
 */
public class RectVisibleController {

    public static final int ANIMATION_TIME = 300;

    public enum State {
        VISIBLE, GONE, SHOWING, HIDING
    }

    public static class StateConfig {
        private final float x;
        private final float y;
        private final float z;
        private final float alpha;

        public StateConfig(float x, float y, float z) {
            this(x, y, z, 1.0f);
        }

        public StateConfig(float x, float y, float z, float alpha) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.alpha = alpha;
        }
    }

    private GameRect2d target;
    private StateConfig visibleStateConfig;
    private StateConfig goneStateConfig;
    private State state = State.GONE;
    /** 0 = gone, 1 = visible. */
    private float progress;
    /**
     * Milliseconds left until the automatic action; 0 or less means none is pending, so setting 0
     * or a negative value does nothing.
     */
    private int autoHideTime;
    private int autoShowTime;

    public void setTarget(GameRect2d target) {
        this.target = target;
    }

    public void setVisibleStateConfig(StateConfig visibleStateConfig) {
        this.visibleStateConfig = visibleStateConfig;
    }

    public void setGoneStateConfig(StateConfig goneStateConfig) {
        this.goneStateConfig = goneStateConfig;
    }

    /**
     * Puts the target where the current state says.
     */
    public synchronized void initialize() {
        setState(state);
    }

    /**
     * SHOWING counts as VISIBLE and HIDING as GONE, so a jump always lands on a resting state with
     * progress 1 or 0.
     */
    public synchronized void setState(State state) {
        if (state == State.VISIBLE || state == State.SHOWING) {
            this.state = State.VISIBLE;
            progress = 1f;
        } else {
            this.state = State.GONE;
            progress = 0f;
        }
        apply();
    }

    public synchronized void show() {
        autoShowTime = 0;
        // A rect that is HIDING turns to SHOWING from its current progress, so a reversal
        // mid-animation does not jump; each call also clears a pending auto-show.
        if (state != State.VISIBLE) {
            state = State.SHOWING;
        }
    }

    public synchronized void hide() {
        autoHideTime = 0;
        if (state != State.GONE) {
            state = State.HIDING;
        }
    }

    public synchronized void setAutoHideTime(int autoHideTime) {
        this.autoHideTime = autoHideTime;
    }

    public synchronized void setAutoShowTime(int autoShowTime) {
        this.autoShowTime = autoShowTime;
    }

    /**
     * Both timers tick before the animation step, so an expiry starts moving in the same frame. If
     * both expire together, hide runs first and show then wins, which leaves the state SHOWING.
     */
    public synchronized void run(int dt) {
        if (autoHideTime > 0) {
            autoHideTime -= dt;
            if (autoHideTime <= 0) {
                hide();
            }
        }
        if (autoShowTime > 0) {
            autoShowTime -= dt;
            if (autoShowTime <= 0) {
                show();
            }
        }

        if (state == State.SHOWING) {
            // With dt 16, progress grows by 16/300 ≈ 0.053 per frame, so a full glide takes about
            // 19 frames.
            progress += (float) dt / ANIMATION_TIME;
            if (progress >= 1f) {
                progress = 1f;
                state = State.VISIBLE;
            }
            apply();
        } else if (state == State.HIDING) {
            progress -= (float) dt / ANIMATION_TIME;
            if (progress <= 0f) {
                progress = 0f;
                state = State.GONE;
            }
            apply();
        }
    }

    private void apply() {
        StateConfig g = goneStateConfig;
        StateConfig v = visibleStateConfig;
        float p = progress;
        // Example: gone x 0, visible x 100 and progress 0.25 give x 25; y, z and alpha follow the
        // same formula.
        target.setPosition(g.x + (v.x - g.x) * p, g.y + (v.y - g.y) * p, g.z + (v.z - g.z) * p);
        float alpha = g.alpha + (v.alpha - g.alpha) * p;
        target.setAlpha(alpha);
        // Only a gone config with alpha 0 hides the rect; if the gone alpha is above 0, the rect
        // stays visible even in GONE.
        target.setVisible(alpha > 0f);
    }
}
