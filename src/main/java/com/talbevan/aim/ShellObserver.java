/*
 * Notified before and after a trace, with the tracer's origin group.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ObjectGroup;

public interface ShellObserver {
    void onTraceStart(ObjectGroup origin, Cannon cannon);
    void onTraceEnd(ObjectGroup origin, Shell shell);
}
