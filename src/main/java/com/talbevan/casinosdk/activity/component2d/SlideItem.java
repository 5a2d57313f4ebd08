/*
 * One square, centred, pickable picture in a slide panel. It keeps a base x and is shifted by the
 * panel's offset, and its touch handler tells the panel when it is pressed or released. The panel
 * must be set with setSlidePanel before initializeButtonControl, because the handler calls it on
 * every down, up or cancel.
 */
package com.talbevan.casinosdk.activity.component2d;

import com.rensabex.core.FlatObject;
import com.rensabex.core.Rect2d;
import com.rensabex.input.ButtonControl;
import com.rensabex.input.Interface;
import com.rensabex.input.TouchEventHandler;

public class SlideItem {

    private static final float RECT_POSITION_Z = -1;
    SlidePanel slidePanel;
    Rect2d rect2d;
    private float baseX;
    private SlideItemConfig config;
    private SlideItemListener listener;
    private Interface anInterface;

    public SlideItem(SlideItemConfig config, Interface anInterface) {
        this.config = config;
        this.anInterface = anInterface;
        rect2d = new Rect2d();
        rect2d.setMode(FlatObject.FLAT);
        rect2d.setBasePoint(0.5f, 0.5f);
        rect2d.setSize(config.getSize(), config.getSize());
        rect2d.setTexture(config.getTexture());
        rect2d.setPickable(true);
    }

    public void initializeButtonControl() {
        ButtonControl buttonControl = new ButtonControl();
        buttonControl.setCallback(new TouchEventHandler() {

            private boolean touched;
            private float lastX;
            private float lastY;

            @Override
            public void onEvent(int id, int pointerId, int action, float x, float y) {

                switch (action) {
                    // touch down
                    case 0:
                        // Pressing this item makes it the panel's touched item, which stops the
                        // panel's animations and enables panel drag moves.
                        touched = true;
                        lastX = (1 + x) * 0.5f * rect2d.getWidth();
                        lastY = (1 + y) * 0.5f * rect2d.getHeight();

                        slidePanel.setTouchedSlideItem(SlideItem.this);
                        break;

                    // touch up / cancel
                    case 1:
                    case 3:
                        // Up (1) and cancel (3) release the item, and the panel starts its
                        // finisher only if an item was still touched. Other actions, including
                        // moves, are left to the panel's own handler.
                        touched = false;

                        slidePanel.setTouchedSlideItem(null);
                        break;
                    default:
                        break;
                }
            }
        });
        buttonControl.setTarget(rect2d);
        anInterface.addControl(buttonControl);
    }

    public void setListener(SlideItemListener listener) {
        this.listener = listener;
    }

    public void setSlidePanel(SlidePanel slidePanel) {
        this.slidePanel = slidePanel;
    }

    public void setBasePosition(float x, float y) {
        // baseX is kept apart from the rect's x so that changePositionX can recompute the position
        // from any offset without accumulating.
        baseX = x;
        rect2d.setPosition(x, y, RECT_POSITION_Z);
    }

    public Rect2d getRect2d() {
        return rect2d;
    }

    public float getBaseX() {
        return baseX;
    }

    public void changePositionX(float offset) {
        rect2d.setPositionX(baseX + offset);
    }

    public void onOut(float x, float y) {
        if (listener != null) {
            listener.onSlideItemOut(x, y);
        }
    }
}
