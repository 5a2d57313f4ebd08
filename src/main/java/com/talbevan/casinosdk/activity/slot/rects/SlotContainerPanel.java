/*
 * Panel around the slot reels that adds six marker images, three on the left edge and three on the
 * right, centred on the three row heights. Each marker is moved by its own RectVisibleController.
 * Markers hide when a double game starts play, and show again when it is cancelled or the wheels
 * start spinning. A lost double game sets an auto-show time of 3000 on each controller. initialize
 * must run before run, show or hide, since the controllers are created there. run must be called
 * with elapsed milliseconds to advance them.
 */
package com.talbevan.casinosdk.activity.slot.rects;

import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.games.component.doublegame.DoubleGameListener;
import com.talbevan.casinosdk.activity.screen.SlotScreen;
import com.talbevan.casinosdk.common.move.RectVisibleController;

public class SlotContainerPanel extends AbstractSlotControlPanel implements DoubleGameListener, SlotWheelsListener {

    /**
     * Indices 0 to 2 hold the left markers and 3 to 5 the right ones; entries are null until
     * initializeMarkers fills them.
     */
    private RectVisibleController[] rectVisibleControllers = new RectVisibleController[6];

    public SlotContainerPanel(SlotScreen slotScreen, PanelConfig panelConfig) {
        super(slotScreen, panelConfig);
    }

    public void initialize() {
        super.initialize();
        initializeMarkers();
    }

    private void initializeMarkers() {
        float containerHeight = getHeight();
        // The y values are row centres: for a container height of 900 they are 150, 450 and 750.
        initializeMarker(0, -1, 0.0f, "textures/slot/slot_marker_left.png", 0.0f, 0.5f * containerHeight/3.0f);
        initializeMarker(1, -1, 0.0f, "textures/slot/slot_marker_left.png", 0.0f, 0.5f * containerHeight);
        initializeMarker(2, -1, 0.0f, "textures/slot/slot_marker_left.png", 0.0f, 2.5f* containerHeight/3.0f);

        float containerWidth = getWidth();
        initializeMarker(3, 1, 1.0f, "textures/slot/slot_marker_right.png", containerWidth, 0.5f * containerHeight/3.0f);
        initializeMarker(4, 1, 1.0f, "textures/slot/slot_marker_right.png", containerWidth, 0.5f * containerHeight);
        initializeMarker(5, 1, 1.0f, "textures/slot/slot_marker_right.png", containerWidth, 2.5f* containerHeight/3.0f);
    }

    /**
     * hideFactor −1 slides a marker left and +1 slides it right. hideBasePointX 0 or 1 anchors the
     * marker's left or right edge at x, so a visible marker sits inside the container edge and a
     * gone marker sits just outside it.
     */
    private void initializeMarker(int index, int hideFactor, float hideBasePointX, String texture, float x, float y) {
        float markerHeight = getHeight()/3.0f;
        // Height is one row, and width keeps a 140:945 ratio to it: a container height of 900
        // gives a 300 by about 44.4 marker.
        float markerWidth = (140.0f/945.0f)*markerHeight;

        GameRect2d marker = new GameRect2d();
        marker.setMode(FLAT);
        marker.setTexture(texture);

        marker.setSize(markerWidth, markerHeight);
        marker.setPosition(x, y, -1.0f);
        marker.setBasePoint(hideBasePointX, 0.5f);

        addChild(marker);

        RectVisibleController controller = new RectVisibleController();
        rectVisibleControllers[index] = controller;

        controller.setVisibleStateConfig(new RectVisibleController.StateConfig(x, y, -1.0f, 1.0f));
        // The gone position is shifted one marker width in the hide direction; its last value is
        // 0.0 against 1.0 for the visible state.
        controller.setGoneStateConfig(new RectVisibleController.StateConfig(markerWidth * hideFactor + x, y, -1.0f, 0.0f));
        controller.setTarget(marker);
        controller.initialize();
        // Markers start in the visible state.
        controller.setState(RectVisibleController.State.VISIBLE);
    }

    /**
     * Throws if initialize has not run, because the array entries are still null.
     */
    public void run(int milliseconds) {
        for (int i = 0; i < rectVisibleControllers.length; i++) {
            RectVisibleController rectVisibleController = rectVisibleControllers[i];
            rectVisibleController.run(milliseconds);
        }
    }


    private void showMarkers() {
        for (int i = 0; i < rectVisibleControllers.length; i++) {
            RectVisibleController rectVisibleController = rectVisibleControllers[i];
            rectVisibleController.show();
        }
    }

    private void hideMarkers() {
        for (int i = 0; i < rectVisibleControllers.length; i++) {
            RectVisibleController rectVisibleController = rectVisibleControllers[i];
            rectVisibleController.hide();
        }
    }

    @Override
    public void onStartDoubleGame() {

    }

    @Override
    public void onStartPlayDoubleGame() {
        hideMarkers();
    }

    @Override
    public void onCancelDoubleGame() {
        showMarkers();
    }

    @Override
    public void onWinDoubleGame(int win) {

    }

    @Override
    public void onLoseDoubleGame() {
        for (int i = 0; i < rectVisibleControllers.length; i++) {
            RectVisibleController rectVisibleController = rectVisibleControllers[i];
            rectVisibleController.setAutoShowTime(3000);
        }
    }



    @Override
    public void onWheelsSpinFinish() {

    }

    @Override
    public void onWheelsSpinStart() {
        // Shows markers again at spin start, even when no cancel event arrived after a double
        // game.
        showMarkers();
    }
}
