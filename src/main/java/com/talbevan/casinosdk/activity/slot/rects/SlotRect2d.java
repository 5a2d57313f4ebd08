/*
 * Reel area of the slot screen, holding one SlotWheelRect per game wheel, each three cells tall.
 * measure fits cells of a fixed width-to-height ratio into the free space and centres the grid.
 * initialize then builds the wheel rects and a visibility controller that starts the panel GONE. A
 * spin runs as startReel, then onServerResult when the game reports the outcome, then one
 * onFinishWheel per wheel; the last one fires onWheelsSpinFinish to every registered
 * SlotWheelsListener. currentStopIndex is the shared counter: it equals the wheel count when idle
 * and is reset to 0 when a spin starts.
 */
package com.talbevan.casinosdk.activity.slot.rects;

import android.util.Log;

import com.rensabex.input.ButtonControl;
import com.rensabex.input.TouchEventHandler;
import com.talbevan.casinosdk.Main;
import com.talbevan.casinosdk.activity.games.component.doublegame.DoubleGameListener;
import com.talbevan.casinosdk.activity.screen.SlotScreen;
import com.talbevan.casinosdk.activity.slot.rects.wheel.SlotWheelRect;
import com.talbevan.casinosdk.common.move.RectVisibleController;
import com.talbevan.casinosdk.common.move.RectVisibleController.StateConfig;
import com.talbevan.casinosdk.games.SlotGame;
import com.talbevan.casinosdk.games.SlotGameListener;
import com.talbevan.casinosdk.games.slot.Wheel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SlotRect2d extends AbstractSlotControlPanel implements DoubleGameListener, SlotGameListener {
    /**
     * Listeners are called in the order they were added; the same listener added twice is notified
     * twice.
     */
    private List slotWheelsListeners = new ArrayList();
    private static final int ROW_COUNT = 3;

    /**
     * Read once when the object is built, from the game Main returns for that byte; the array
     * length fixes the wheel count for the lifetime of this panel.
     */
    private Wheel[] wheels = ((SlotGame) Main.get().getGame((byte) 2)).getWheels();
    private SlotWheelRect[] slotWheelRects = new SlotWheelRect[wheels.length];
    private float cellWidth;
    private float cellHeight;

    /**
     * Starting at the wheel count makes isRunningWheels false before the first spin.
     */
    private int currentStopIndex = slotWheelRects.length;
    private RectVisibleController rectVisibleController;
    private SlotGame slotGame;

    public SlotRect2d(SlotScreen slotScreen, PanelConfig panelConfig) {
        super(slotScreen, panelConfig);

        slotGame = Main.getSlotGame();
        setTextureCoords(0f, 0f, 1f, 1f);
        setMode(FLAT);
        setClipMode(CLIP_SELF);
        setBasePoint(0f, 0f);
        initializeCallback();
    }

    public void addSlotWheelsListener(SlotWheelsListener... listeners) {
        Collections.addAll(slotWheelsListeners, listeners);
    }


    public float getCellWidth() {
        return cellWidth;
    }

    public float getCellHeight() {
        return cellHeight;
    }

    @Override
    protected void measure(float left, float top, float right, float bottom, float z) {
        float freeWidth = right - left;
        float freeHeight = top - bottom;

        float widthPerWheel = freeWidth / slotWheelRects.length;
        float heightPerCell = freeHeight / ROW_COUNT;

        // cells keep a width/height ratio of 1.2162162
        float idealWidthPerCell = heightPerCell * 1.2162162f;

        if (widthPerWheel / heightPerCell > 1.2162162f) {
            cellWidth = idealWidthPerCell;
            cellHeight = heightPerCell;
        } else {
            cellWidth = widthPerWheel;
            cellHeight = widthPerWheel / 1.2162162f;
        }

        float measuredWidth = cellWidth * slotWheelRects.length;
        float measuredHeight = cellHeight * ROW_COUNT;

        setWidth(measuredWidth);
        setHeight(measuredHeight);
        setBasePoint(0, 0);
        setPosition((freeWidth - measuredWidth) * 0.5f + left, (freeHeight - measuredHeight) * 0.5f + bottom, z);
    }

    /**
     * The counter is reset before any wheel starts, so finish callbacks raised during this spin
     * are counted toward it.
     */
    public void startReel() {
        currentStopIndex = 0;
        for (SlotWheelRect slotWheelRect : slotWheelRects) {
            slotWheelRect.startSpin();
        }
        onWheelsSpinStart();
    }

    /**
     * Expects exactly one call per wheel per spin; every call at or past the wheel count fires the
     * finish notification again.
     */
    public void onFinishWheel(int index) {
        Log.i("Slot", "onFinishWheel " + index);
        currentStopIndex++;
        if (currentStopIndex >= slotWheelRects.length) {
            onWheelsSpinFinish();
        }
    }

    /**
     * called after spin wheels
     */
    private void onWheelsSpinFinish() {
        for (int i = 0; i < slotWheelsListeners.size(); i++) {
            ((SlotWheelsListener) slotWheelsListeners.get(i)).onWheelsSpinFinish();
        }
        if (slotGame.getWin() > 0) {
        }
    }

    /**
     * Makes sure the panel is shown before listeners lock their controls for the spin.
     */
    private void onWheelsSpinStart() {
        rectVisibleController.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {

                }
            }
        }).start();
        for (int i = 0; i < slotWheelsListeners.size(); i++) {
            ((SlotWheelsListener) slotWheelsListeners.get(i)).onWheelsSpinStart();
        }
    }

    public boolean isRunningWheels() {
        return currentStopIndex < slotWheelRects.length;
    }

    public void onServerResult() {
        for (SlotWheelRect slotWheelRect : slotWheelRects) {
            slotWheelRect.onServerResult();
        }
    }

    public void highlight() {

    }

    /**
     * Checks the running state through the panel the screen holds; while idle the request does
     * nothing.
     */
    public void extraStop() {
        if (slotScreen.getSlotRect2d().isRunningWheels()) {
            for (SlotWheelRect slotWheelRect : slotWheelRects) {
                slotWheelRect.extraStop();
            }
        }
    }

    /**
     * Uses cellWidth and cellHeight as they are at that moment, so they stay zero unless measure
     * has already run. Each wheel is one cell wide and the full panel height, placed at index
     * times cellWidth from the left.
     */
    private void addWheel(int index, Wheel wheel) {
        SlotWheelRect slotWheelRect = new SlotWheelRect(this, wheel, cellWidth, cellHeight, index);
        slotWheelRect.setSize(cellWidth, getHeight());
        slotWheelRect.setBasePoint(0, 0);
        slotWheelRect.setMode(FLAT);
        slotWheelRect.setClipMode(CLIP_SELF);
        slotWheelRect.setPosition(cellWidth * index, 0, 0f);
        slotWheelRect.padding(.01f);
        slotWheelRects[index] = slotWheelRect;
        this.addChild(slotWheelRect);
    }

    /**
     * Registers the whole panel as one touch target with the surface's input interface; releasing
     * a touch anywhere on it requests an extra stop.
     */
    public void initializeCallback() {
        setPickable(true);

        ButtonControl buttonControl = new ButtonControl();
        buttonControl.setTarget(this);
        buttonControl.setCallback(new TouchEventHandler() {
            private float touchY;

            @Override
            public void onEvent(int pointerId, int pointerCount, int action, float x, float y) {
                // action: 0 - down, 1 - up, 2 - move
                switch (action) {
                    case 0:
                        touchY = y;
                        break;
                    case 1:
                        extraStop();
                        break;
                    case 2: {
                        float dy = touchY - y;
                        if (dy > 0.3f) {
                        }
                        break;
                    }
                }
            }
        });
        slotScreen.getGameSurfaceContent().getAnInterface().addControl(buttonControl);
    }

    @Override
    public void initialize() {
        super.initialize();

        rectVisibleController = new RectVisibleController();
        // The visible and gone states share the current position and differ only in their last
        // value, so the controller changes this panel without moving it.
        rectVisibleController.setVisibleStateConfig(new StateConfig(this.getPositionX(), this.getPositionY(), this.getPositionZ(), 1));
        rectVisibleController.setGoneStateConfig(new StateConfig(this.getPositionX(), this.getPositionY(), this.getPositionZ(), 0));
        rectVisibleController.setTarget(this);

        // The wheels exist before the state is set, as setAlpha passes it on to them.
        for (int i = 0; i < wheels.length; i++) {
            addWheel(i, wheels[i]);
        }
        rectVisibleController.setState(RectVisibleController.State.GONE);
    }

    public void show() {

        rectVisibleController.show();
    }

    public void run(int tpf) {

        rectVisibleController.run(tpf);

        for (SlotWheelRect slotWheelRect : slotWheelRects) {
            slotWheelRect.run(tpf);
        }
    }

    /**
     * wheelNum must be from 0 to the wheel count minus one, or the array access throws; position
     * is passed to the wheel unchecked.
     */
    public SymbolRect2d getSymbolRect2d(int wheelNum, int position) {
        return slotWheelRects[wheelNum].getSymbolRect2d(position);
    }

    public boolean isThereWildBird(int wheelNum) {
        return slotWheelRects[wheelNum].isThereWildBird();
    }


    @Override
    public void onSpin() {
        startReel();
    }

    @Override
    public void onSpinResult(int[] winLine, int[] winCoordinates, int winCoef) {
        onServerResult();
    }

    @Override
    public void onChangeBet(int bet, int coin, int lines) {

    }

    @Override
    public void onChangeLinesCount(int linesCount) {

    }

    @Override
    public void onStartDoubleGame() {

    }

    @Override
    public void onStartPlayDoubleGame() {
        rectVisibleController.hide();
    }

    @Override
    public void onCancelDoubleGame() {
        rectVisibleController.show();
    }

    @Override
    public void onWinDoubleGame(int credit) {

    }

    @Override
    public void onLoseDoubleGame() {
        // After a lost double game the panel is not shown at once; the controller is given an
        // auto-show delay of 3000, which run counts down.
        rectVisibleController.setAutoShowTime(3000);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // Touches are taken only when fully opaque, so a panel that is fading or gone ignores taps
        // and cannot trigger extraStop.
        setPickable(alpha == 1f);
        for (int i = 0; i < slotWheelRects.length; i++) {
            slotWheelRects[i].setAlpha(alpha);
        }
    }
}
