/*
 * Runs a subclass's trace between optional start and end notifications. trace is final, so each
 * call tells the observer before and after traceStep runs, and passes it the origin group given at
 * construction.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ObjectGroup;
import com.talbevan.physics.Vector3d;

public abstract class AbstractTracer implements Tracer {

    private ShellObserver listener;
    private ObjectGroup origin;

    protected AbstractTracer(ObjectGroup origin) {
        this.origin = origin;
    }


    @Override
    public final Shell trace(Vector3d position, Vector3d initial, Vector3d gravity, Cannon cannon) {
        if (listener != null) listener.onTraceStart(origin, cannon);
        Shell shell = traceStep(position, initial, gravity, cannon);
        if (listener != null) listener.onTraceEnd(origin, shell);
        return shell;
    }

    public void setListener(ShellObserver listener) {
        this.listener = listener;
    }

    /**
     * Subclasses compute the shell here. Callers go through trace so that the observer sees the
     * call.
     */
    public abstract Shell traceStep(Vector3d position, Vector3d initial, Vector3d gravity, Cannon cannon);
}
