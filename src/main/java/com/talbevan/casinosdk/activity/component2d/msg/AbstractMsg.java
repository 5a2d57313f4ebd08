/*
 * A full-screen message overlay that fades in, stays for a set time, then fades out, driven by
 * repeated run calls with the elapsed time. The constructor sizes it to the GL surface, attaches
 * it to the parent and registers a touch control that starts hiding when a finger is released over
 * it. run dispatches on visibleState: SHOW raises alpha toward 1, VISIBLE counts time up to
 * visibleTime, HIDE lowers alpha toward 0, and INVISIBLE does nothing. Each alpha change is passed
 * to the subclass through onChangeAlpha so child objects can fade along with the background.
 */
package com.talbevan.casinosdk.activity.component2d.msg;

import com.rensabex.core.Rect2d;
import com.rensabex.glsettings.GLSettings;
import com.rensabex.input.ButtonControl;
import com.rensabex.input.Interface;
import com.rensabex.input.TouchEventHandler;

public abstract class AbstractMsg extends Rect2d {

    protected static final float POSITION_Z = -30;

    protected static final String TEXTURE = "textures/fireball.jpg";

    protected VisibleState visibleState = VisibleState.INVISIBLE;

    private float alpha = 0;

    protected Rect2d parent;

    /**
     * Time a message stays fully shown before fading out, in the same units run receives;
     * subclasses may override it in their constructors.
     */
    protected int visibleTime = 2000;

    /**
     * Time accumulated in the current state, reset to zero on every state change.
     */
    protected int visibleTimeCount;

    public AbstractMsg(Rect2d parent, Interface anInterface) {
        this.parent = parent;
        float width = GLSettings.getGLWidth();
        float height = GLSettings.getGLHeight();

        this.setVisible(false);
        this.setMode(FLAT);
        this.setSize(width, height);
        this.setBasePoint(0.5f, 0.5f);
        this.setPosition(GLSettings.getGLWidth(), GLSettings.getGLHeight());
        this.setTexture(TEXTURE);

        parent.addChild(this);
        initializeTouchController(anInterface);
    }

    private void initializeTouchController(Interface anInterface) {
        ButtonControl control = new ButtonControl();
        control.setCallback(new TouchEventHandler() {
            @Override
            public void onEvent(int id, int count, int type, float x, float y) {
                // type 1: finger released
                if (type == 1) {
                    hide();
                }
            }
        });
        control.setTarget (this);
        anInterface.addControl(control);
    }

    /**
     * Every position set through this overload is pinned to POSITION_Z.
     */
    public void setPosition(float x, float y) {
        setPosition(x, y, POSITION_Z);
    }

    public void run(int timeElapsed) {
        switch (visibleState) {
            case VISIBLE:
                runVisible(timeElapsed);
                break;
            case SHOW:
                runShow(timeElapsed);
                break;
            case HIDE:
                runHide(timeElapsed);
                break;
            case INVISIBLE:
                break;
        }
    }

    public VisibleState getVisibleState() {
        return visibleState;
    }

    /**
     * Resets the timer so each state measures its own duration, and keeps the message drawn during
     * SHOW, VISIBLE and HIDE so the fades are seen.
     */
    private void setVisibleState(VisibleState state) {
        this.visibleState = state;
        visibleTimeCount = 0;
        this.setVisible(state.isVisible());
    }

    private void runVisible(int timeElapsed) {
        visibleTimeCount += timeElapsed;

        if (visibleTimeCount >= visibleTime) {
            setVisibleState(VisibleState.HIDE);
        }
    }

    private void runShow(int timeElapsed) {
        if (changeAlpha(timeElapsed, 1.0f)) {
            setVisibleState(VisibleState.VISIBLE);
        }
    }

    private void runHide(int timeElapsed) {
        if (changeAlpha(timeElapsed, 0)) {
            setVisibleState(VisibleState.INVISIBLE);
        }
    }

    /**
     * Moves alpha a fraction min(1, 0.01 * timeElapsed) of the remaining gap toward finAlpha, e.g.
     * alpha 0, target 1, timeElapsed 16 gives 0.16. Once the step would be under 0.0001 it snaps
     * to the target and returns true. With timeElapsed 100 or more the gap closes in one call, but
     * true comes only on the next call. A zero timeElapsed also snaps and returns true.
     */
    private boolean changeAlpha(int timeElapsed, float finAlpha) {
        boolean isBigger = true;
        float dAlpha = (finAlpha - alpha) * Math.min(1.0f, 0.01f * timeElapsed);
        if (Math.abs(dAlpha) < 0.0001f) {
            dAlpha = finAlpha;
            isBigger = true;
        } else {
            isBigger = false;
            dAlpha += alpha;
        }

        setAlpha(dAlpha);

        return isBigger;
    }

    private void setAlpha(float alpha) {
        this.alpha = alpha;
        this.setColorMul(1, 1, 1, alpha);
        onChangeAlpha(alpha);
    }

    protected abstract void onChangeAlpha(float alpha);

    /**
     * Restarts the fade-in from the current alpha.
     */
    public void show() {
        setVisibleState(VisibleState.SHOW);
    }

    public void hide() {
        setVisibleState(VisibleState.HIDE);
    }

    public enum VisibleState {
        VISIBLE(true), SHOW(true), HIDE(true), INVISIBLE(false);

        private boolean visible;

        private VisibleState(boolean visible) {
            this.visible = visible;
        }

        public boolean isVisible() {
            return visible;
        }
    }
}
