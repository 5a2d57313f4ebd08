/*
 * Empty abstract base class; GameSurfaceContent2 keeps one in its overlay field.
 */
package com.talbevan.pirates.engine;

public abstract class GameOverlay {

    public GameOverlay() {
        super();
    }
}
