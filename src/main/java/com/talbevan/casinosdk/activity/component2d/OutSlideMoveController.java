/*
 * Move strategy that, once the finger is dragged below the panel's bottom edge, releases the
 * touched item and reports the exit to it. Horizontal movement is only logged and never applied to
 * the offset.
 */
package com.talbevan.casinosdk.activity.component2d;

import android.util.Log;

@Deprecated
public class OutSlideMoveController implements SlideMoveController {

    private SlidePanel slidePanel;

    public OutSlideMoveController(SlidePanel slidePanel) {
        this.slidePanel = slidePanel;
    }

    @Override
    public void initialize(float x, float y, float dx, float dy) {
    }

    @Override
    public void onMove(float x, float y, float dx, float dy) {
        Log.i("S2W", String.format("OutSlideMoveController.onMove x=%s y=%s dx=%s dy=%s height=%s", x, y, dx, dy, slidePanel.getHeight()));

        // Clearing the touched item before calling onOut means later moves find null, so onOut
        // runs once per touch.
        if (y > slidePanel.getHeight()) {
            SlideItem slideItem = slidePanel.getTouchedSlideItem();
            if (slideItem != null) {
                slidePanel.setTouchedSlideItem(null);
                slideItem.onOut(x, y);
            }
        }
    }

    @Override
    public void run(int deltaMillis) {

    }
}
