/*
 * An item driven by UpdateManager: attached to a scene once, updated while alive, then disposed.
 */
package com.talbevan.b.camera;

import com.rensabex.core.Scene;

public interface Updatable {
    public void update(float ctx, long time);

    public void attach(Scene scene);

    boolean isAlive();

    void dispose();
}
