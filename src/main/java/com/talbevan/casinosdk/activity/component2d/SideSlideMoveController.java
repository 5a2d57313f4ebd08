/*
 * Drag strategy the panel installs once a drag starts, and it ignores moves while the panel is
 * disabled. Inside the panel it scrolls by the horizontal step. Once the finger leaves past the
 * bottom edge, it releases the item, reports the exit and sends the switcher back to the slot held
 * at touch down.
 */
package com.talbevan.casinosdk.activity.component2d;

public class SideSlideMoveController implements SlideMoveController {

    private SlidePanel slidePanel;

    public SideSlideMoveController(SlidePanel slidePanel) {
        this.slidePanel = slidePanel;
    }

    @Override
    public void initialize(float x, float y, float dx, float dy) {

    }

    @Override
    public synchronized void onMove(float x, float y, float dx, float dy) {
        if (!slidePanel.isEnable()) {
            return;
        }

        if (y > slidePanel.getHeight()) {
            SlideItem slideItem = slidePanel.getTouchedSlideItem();
            if (slideItem != null) {
                slidePanel.setTouchedSlideItem(null);
                slideItem.onOut(x, y);

                // The switcher is idle after the release above, so changeTarget adds side to the
                // current snapped position. For example, touching down at slot -2 and now being at
                // -3 gives side 1 and a target of slot -2.
                int side = slidePanel.getTouchDownOffsetPosition() - slidePanel.getOffsetPosition();
                slidePanel.getSwitcher().changeTarget(side);
            }
        } else {

            // limit the per-event step to 0.1 in either direction
            if (Math.abs(dx) > 0.1f) {
                // dx / |dx| is the sign, so for example -0.3 becomes -0.1.
                dx = 0.1f * dx / Math.abs(dx);
            }

            float newOffset = slidePanel.getOffset() + dx;
            slidePanel.changeOffset(newOffset);
        }
    }

    @Override
    public void run(int deltaMillis) {

    }
}
