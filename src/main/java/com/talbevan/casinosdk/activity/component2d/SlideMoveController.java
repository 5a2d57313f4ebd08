/*
 * initialize and onMove take a position and deltas; run takes elapsed milliseconds.
 */
package com.talbevan.casinosdk.activity.component2d;

public interface SlideMoveController {
    void initialize(float x, float y, float dx, float dy);
    void onMove(float x, float y, float dx, float dy);
    void run(int milliseconds);
}
