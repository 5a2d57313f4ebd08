/*
 * Horizontally scrolling strip of items inside a child area, moved by dragging or by optional left
 * and right buttons. Pressing an item makes it the touched item; the panel's own move handler then
 * turns finger motion into dx and dy and hands it to a move controller, which changes offset.
 * Releasing starts SlideFinisher, while the buttons or a drag-out start SlideSwitcher, and run
 * must be called every frame to advance both. offset runs from getMinOffset up to 0, and every
 * item sits at its base x plus offset.
 */
package com.talbevan.casinosdk.activity.component2d;

import android.util.Log;

import com.rensabex.core.Rect2d;
import com.rensabex.input.ButtonControl;
import com.rensabex.input.Interface;
import com.rensabex.input.TouchEventHandler;
import com.talbevan.casinosdk.activity.slot.rects.control.Button;
import com.talbevan.casinosdk.activity.slot.rects.control.ButtonConfig;
import com.talbevan.casinosdk.activity.slot.rects.control.ButtonListener;

import java.util.ArrayList;
import java.util.List;

public class SlidePanel extends Rect2d {

	private static final boolean DEBUG = false;
    private List slideItems = new ArrayList();
    private Rect2d slideRect2d;

    private float offset;
    /**
     * True only while an item is touched; move events are ignored otherwise.
     */
    boolean movable;
    /**
     * Set to NaN right after touch down, so the first move seeds them and yields dx and dy of
     * zero.
     */
    float lastMoveX;
    float lastMoveY;
    private SlidePanelConfig config;
    private Interface anInterface;
    private SlidePanelPositionListener slidePanelPositionListener;
    /**
     * Last rounded position reported to the listener; changeOffset fires only when it differs.
     */
    private int offsetPosition;
    /**
     * Offset delta of the latest changeOffset, which SlideFinisher uses to start its coast.
     */
    private float lastOffsetChange;
    /**
     * Null until a drag passes the threshold in onMove, and reset on every touch down and release.
     */
    private SlideMoveController slideMoveController;
    private SlideFinisher slideFinisher = new SlideFinisher(this);
    private SideSlideMoveController sideSlideMoveController = new SideSlideMoveController(this);
    private SlideItem touchedSlideItem;
    private Button leftButton;
    private Button rightButton;
    private int touchDownOffsetPosition;
    SlideSwitcher switcher = new SlideSwitcher(this);
    private boolean enable = true;

    public SlidePanel(SlidePanelConfig config, Interface anInterface) {
        this.anInterface = anInterface;
        this.config = config;
        // The panel is measured before the buttons are added, because they read its z position.
        config.getMeasure().measure(this);

        slideRect2d = new Rect2d();
        slideRect2d.setMode(FLAT);
        slideRect2d.setClipMode(CLIP_SELF);
        if (config.getTexture() != null) {
            slideRect2d.setTexture(config.getTexture());
        }

        config.getSlideMeasure().measure(slideRect2d);

        addChild(slideRect2d);

        if (config.getLeftButtonConfig() != null) {
            addLeftButton();
        }
        if (config.getRightButtonConfig() != null) {
            addRightButton();
        }

        initializeButtonControl();
    }

    public SlideSwitcher getSwitcher() {
        return switcher;
    }

    public void onTouch(boolean touch) {
        movable = touch;
    }

    public void initializeButtonControl() {
        ButtonControl buttonControl = new ButtonControl();
        buttonControl.allowOtherMoveEvent(true);
        buttonControl.setCallback(new TouchEventHandler() {

            private static final int SMOOTH_COUNT = 3;
            private int smoothIndex;
            private float[] smoothArray = new float[SMOOTH_COUNT];


            private void initializeSmooth(float x) {
                for (int i = 0; i < SMOOTH_COUNT; i++) {
                    smoothArray[i] = x;
                }
            }

            // Advances the ring index modulo 3, overwrites that slot and returns the mean of all
            // three. For example, {10, 10, 10} with 16 added gives 12.
            private float addSmoothValue(float newValue) {
                smoothIndex = ++smoothIndex % SMOOTH_COUNT;
                smoothArray[smoothIndex] = newValue;
                float value = 0;
                for (int i = 0; i < SMOOTH_COUNT; i++) {
                    value += smoothArray[i];
                }

                return value / SMOOTH_COUNT;
            }

            @Override
            public void onEvent(int id, int pointerId, int action, float x, float y) {

                switch (action) {
                    // move
                    case 2:
                        if (movable) {
                            // map normalized [-1, 1] coordinates to panel size
                            x = (1 + x) * 0.5f * getWidth();
                            y = (1 + y) * 0.5f * getHeight();

                            // On the first move after touch down, seeding the last position makes
                            // dx and dy zero, so the jump from wherever the previous touch ended
                            // is not applied.
                            if (Float.isNaN(lastMoveX) || Float.isNaN(lastMoveY)) {
                                lastMoveX = x;
                                lastMoveY = y;
                                initializeSmooth(x);
                            }

                            float dx = x - lastMoveX;
                            float dy = y - lastMoveY;
                            lastMoveX = x;
                            lastMoveY = y;
                            onMove(x, y, dx, dy);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        buttonControl.setTarget(this);
        anInterface.addControl(buttonControl);
    }

    public void logState() {
        Log.i("S2W", String.format(" offset=%s getMinOffset=%s getMaxOffset=%s", getOffset(), getMinOffset(), getMaxOffset()));
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (leftButton != null) {
            leftButton.setEnable(enable);
        }
        if (rightButton != null) {
            rightButton.setEnable(enable);
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public void addLeftButton() {
        ButtonConfig buttonConfig = config.getLeftButtonConfig();
        // Places the button 0.1 below the panel on z by writing into the config's measure before
        // the Button is built from it.
        buttonConfig.getMeasure().setPositionZ(getPositionZ() - 0.1f);
        leftButton = addButton(buttonConfig, new ButtonListener() {
            @Override
            public void onTouchDown(int id, int pointerId, float x, float y) {
            }

            @Override
            public void onTouchUp(int id, int pointerId, float x, float y) {
                // Lowers the switcher target by one item distance, clamped at getMinOffset;
                // repeated taps while it runs stack on the pending target.
                switcher.changeTarget(-1);
            }

            @Override
            public void onTouchCancel(int id, int pointerId, float x, float y) {
            }
        });
    }

    public void addRightButton() {
        ButtonConfig buttonConfig = config.getRightButtonConfig();
        buttonConfig.getMeasure().setPositionZ(getPositionZ() - 0.1f);
        rightButton = addButton(buttonConfig, new ButtonListener() {
            @Override
            public void onTouchDown(int id, int pointerId, float x, float y) {
            }

            @Override
            public void onTouchUp(int id, int pointerId, float x, float y) {
                // Raises the target by one item distance, clamped at 0.
                switcher.changeTarget(1);
            }

            @Override
            public void onTouchCancel(int id, int pointerId, float x, float y) {
            }
        });
    }

    public Button addButton(ButtonConfig buttonConfig, ButtonListener listener) {
        final Button button = new Button(anInterface, buttonConfig);
        button.setButtonListener(listener);
        addChild(button);

        return button;
    }

    public SlidePanelConfig getConfig() {
        return config;
    }

    public SlideItem getTouchedSlideItem() {
        return touchedSlideItem;
    }

    public void setSlidePanelPositionListener(SlidePanelPositionListener slidePanelPositionListener) {
        this.slidePanelPositionListener = slidePanelPositionListener;
    }

    public void setTouchedSlideItem(SlideItem touchedSlideItem) {
        // Dropping the controller makes the next drag choose one again through the threshold in
        // onMove.
        slideMoveController = null;
        SlideItem previous = this.touchedSlideItem;
        this.touchedSlideItem = touchedSlideItem;

        if (touchedSlideItem == null) {
            // Release: the finisher coasts from the last offset change, then snaps to a slot. A
            // second release (the lift after a drag-out) leaves the switcher's return running.
            if (previous != null) {
                switcher.setActive(false);
                slideFinisher.setActive(true);
            }
        } else {
            // A new press stops both animations so the finger takes over the offset.
            finishAllSlides();
        }

        onTouch(touchedSlideItem != null);
        if (touchedSlideItem != null) {
            // Remembered so that a drag-out can return to this slot.
            touchDownOffsetPosition = getOffsetPosition();
            lastMoveX = Float.NaN;
            lastMoveY = Float.NaN;
        }
    }

    public void finishAllSlides() {
        // SlideFinisher.setActive(false) also resets its phase and reseeds its step, so a later
        // release starts cleanly.
        switcher.setActive(false);
        slideFinisher.setActive(false);
    }

    public void onMove(float x, float y, float dx, float dy) {
        if (slideMoveController == null) {
            // Moves of up to 0.01 on both axes are dropped until the first larger one picks the
            // side controller, which then handles every following move of this touch.
            if (Math.abs(dx) > 0.01f || Math.abs(dy) > 0.01f) {
                slideMoveController = sideSlideMoveController;
                slideMoveController.initialize(x, y, dx, dy);
            } else {
                return;
            }
        }

        slideMoveController.onMove(x, y, dx, dy);
    }

    public void addSlideItem(SlideItem slidePanelItem) {
        // Item i is centred in slot i at x = (i + 0.5) * distance, so distance 100 puts index 2 at
        // 250, vertically centred. The current offset is not applied until the next changeOffset.
        slidePanelItem.setBasePosition((slideItems.size() + 0.5f) * config.getItemDistance(), getHeight() * 0.5f);
        slideItems.add(slidePanelItem);
        slideRect2d.addChild(slidePanelItem.getRect2d());

        // The panel is set before the handler is registered because the handler calls back into
        // it.
        slidePanelItem.setSlidePanel(this);
        slidePanelItem.initializeButtonControl();
    }

    public void run(int deltaTime) {
        // Each is a no-op while inactive; the release path and finishAllSlides switch one off
        // before turning the other on.
        slideFinisher.run(deltaTime);
        switcher.run(deltaTime);
    }

    public void changeOffset(float offset) {
        // Recorded before assigning, so it holds the step just taken; the finisher reads it as the
        // release velocity.
        lastOffsetChange = offset - this.offset;
        this.offset = offset;
        for (int i = 0; i < slideItems.size(); i++) {
            SlideItem slidePanelItem = (SlideItem) slideItems.get(i);
            slidePanelItem.changePositionX(offset);
        }

        int lastOffsetPosition = getOffsetPosition();
        // The listener fires only when the rounded slot changes. For example, with distance 100,
        // moving offset from -149 to -151 changes the position from -1 to -2.
        if (lastOffsetPosition != this.offsetPosition) {
            this.offsetPosition = lastOffsetPosition;

            if (slidePanelPositionListener != null) {
                slidePanelPositionListener.onChangeSlidePosition(lastOffsetPosition);
            }
        }
    }

    public float getOffset() {
        return offset;
    }

    public int getOffsetPosition() {
        // Math.round rounds halves up, so offset -150 with distance 100 is slot -1.
        return Math.round(offset / config.getItemDistance());
    }

    public int getTouchDownOffsetPosition() {
        return touchDownOffsetPosition;
    }

    public float getLastOffsetChange() {
        return lastOffsetChange;
    }

    public float getMinOffset() {
        // Makes the last slot end at the slide area's right edge. For example, 10 items at
        // distance 100 with width 400 give -600, putting slot 9 at 300 to 400.
        return -config.getItemDistance() * slideItems.size() + config.getSlideMeasure().getWidth();
    }

    public float getMaxOffset() {
        // At 0, the first slot starts at the slide area's left edge.
        return 0;
    }
}
