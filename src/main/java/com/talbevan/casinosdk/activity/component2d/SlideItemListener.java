/*
 * Callback receiving the x and y coordinates given to onSlideItemOut.
 */
package com.talbevan.casinosdk.activity.component2d;

public interface SlideItemListener {
    void onSlideItemOut(float x, float y);
}
