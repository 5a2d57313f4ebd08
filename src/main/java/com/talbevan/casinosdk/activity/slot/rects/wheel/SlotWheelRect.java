/*
 * One slot reel: four symbol cells taken from the wheel's symbol strip, plus a frame, animated by
 * run(dt) through three move phases (a bounce, a constant scroll and a settling bounce). During
 * the scroll, each cell step goes through addToTop. There the add strategy inserts the next
 * symbol, and the stop strategy decides when to switch to the finishing inserts that land
 * wheel.getPosition() on index 2. startSpin starts a spin, onServerResult allows a stop to begin,
 * and extraStop swaps in a shorter stop countdown.
 */
package com.talbevan.casinosdk.activity.slot.rects.wheel;

import android.util.Log;

import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.slot.rects.SlotRect2d;
import com.talbevan.casinosdk.activity.slot.rects.SymbolContainer;
import com.talbevan.casinosdk.activity.slot.rects.SymbolRect2d;
import com.talbevan.casinosdk.games.slot.Wheel;

public class SlotWheelRect extends GameRect2d {
    public static final float PROPORTION = 1.2162162f;

    public static final float SPEED = 0.0075f;
    public static final int RECT_COUNT = 4; // количество отображаемых клеток, равно visibleIdArray.length
    public static final int BASE_POSITION_INDEX = 2; // базовая клетка
    public static final int WHEEL_LENGTH = 30;
    public static final int WHEEL_SHIFT = 10;
    public static final int WILD_BIRD = 12;

    /**
     * Cells added since startSpin. It is incremented before the strategies run, so
     * SimpleStopStrategy sees the current count.
     */
    public int addToTopCount = 0;

    public static final int WHEEL_EXTRA_STOP_SHIFT = 2;

    protected int[] visibleIdArray;
    /**
     * Index 0 is the top cell at the highest base Y. getSymbolRect2d and isThereWildBird use only
     * indices 1..3, and each index matches visibleIdArray.
     */
    protected SymbolRect2d[] visibleRect2dArray;
    protected float[] rect2dPositionBase;

    /**
     * Strip position whose symbol sits at BASE_POSITION_INDEX during free scrolling.
     */
    protected int currentBasePosition;

    protected float cellWidth;
    protected float cellHeight;

    /**
     * True while the wheel is at rest: clear() sets it false, and run sets it true after the last
     * move phase.
     */
    protected boolean spin = true;

    /**
     * Scroll distance into the current cell, kept near or below one cellHeight by
     * SimpleMoveStrategy. It is also the starting height of each new bounce curve.
     */
    protected float offset;
    protected int number;

    protected SlotRect2d slotRect2d;
    protected Wheel wheel;

    protected MoveStrategy[] moveStrategies;
    protected int currentMoveStrategy;

    protected boolean existServerResponse;

    private SymbolContainer symbolContainer;

    private StopStrategy stopStrategy;
    private AddElementStrategy addElementStrategy;

    private GameRect2d frame;

    public SlotWheelRect(SlotRect2d slotRect2d, Wheel wheel, float w, float h,
                         int number) {
        super();
        this.visibleIdArray = new int[RECT_COUNT];
        this.visibleRect2dArray = new SymbolRect2d[RECT_COUNT];
        this.rect2dPositionBase = new float[RECT_COUNT];

        this.slotRect2d = slotRect2d;
        this.wheel = wheel;
        this.cellWidth = w;
        this.cellHeight = h;
        this.number = number;
        setTexture("textures/slot/slot_reel.png");
        setTextureCoords(0, 0, 1, 1);

        this.symbolContainer = new SymbolContainer(w, h);

        frame = new GameRect2d();
        frame.setMode(FLAT);
        frame.setTexture("textures/slot/slot_reel_contour.png");
        frame.setPositionZ(-1);
        addChild(frame);

        // Must come last, because it needs wheel, cellHeight and symbolContainer already set.
        initializeRectsOnStart();
    }

    @Override
    public void setSize(float w, float h) {
        super.setSize(w, h);
        frame.setSize(w, h);
    }

    public void initializeRectsOnStart() {
        // Phases are built before any cell, because initializeRectByPosition calls the current
        // phase's onAddSymbolRect.
        moveStrategies = new MoveStrategy[3];
        moveStrategies[0] = new ParabolasMoveStrategy(this, 1).initialize();
        moveStrategies[1] = new SimpleMoveStrategy(this).initialize();
        moveStrategies[2] = new ParabolasMoveStrategy(this, -1).initialize();

        currentBasePosition = wheel.getPosition();

        setStopStrategy(new SimpleStopStrategy(this));

        int position = currentBasePosition - BASE_POSITION_INDEX;
        for (int i = 0; i < RECT_COUNT; i++) {
            // применим для RECT_COUNT равному 4
            rect2dPositionBase[i] = cellHeight * 3 - cellHeight * i + cellHeight * 0.5f;
            initializeRectByPosition(i, correctPosition(position), 0);
            position++;
        }
    }

    public void initializeRectByPosition(int rectOrderNumber, int position, float offset) {
        // symbolId
        int id = getIdByPosition(position);

        // Генерация клеток крутящегося колеса

        SymbolRect2d symbolRect2d = symbolContainer.getSymbolRect2d(id);
        // Subtracting offset lines a newly inserted top cell up with the cells already scrolled by
        // that amount.
        symbolRect2d.setPositionY(rect2dPositionBase[rectOrderNumber] - offset);
        symbolRect2d.setVisible(true);
        symbolRect2d.initialize();
        // Applies the current phase's texture mode, so a cell added mid-phase matches the others.
        moveStrategies[currentMoveStrategy].onAddSymbolRect(symbolRect2d);
        addChild(symbolRect2d);

        visibleRect2dArray[rectOrderNumber] = symbolRect2d;
        visibleIdArray[rectOrderNumber] = id;
    }

    public SymbolRect2d getSymbolRect2d(int pos) {
        // pos 0..2 maps to indices 1..3, skipping the top cell.
        return visibleRect2dArray[pos + 1];
    }

    // Запуск вращения
    public void startSpin() {
        clear();

        // Reset after clear(), so neither stop strategy can begin finishing until onServerResult
        // arrives for this spin.
        existServerResponse = false;
    }

    // Переключение на ExtraStopStrategy, если она ещё не установлена
    public void extraStop() {
        Log.i("Slot/Wheel " + number, "extraStop");
        if (!(stopStrategy instanceof ExtraStopStrategy)) {
            setStopStrategy(new ExtraStopStrategy(this));
        }
    }

    public synchronized void run(int dt) {
        if (!spin) {
            // A true result means the phase is done. The next phase is initialized at once, so its
            // first frame starts from the current offset and cells.
            if (moveStrategies[currentMoveStrategy].onRun(dt)) {
                currentMoveStrategy++;
                if (currentMoveStrategy < moveStrategies.length) {
                    moveStrategies[currentMoveStrategy].initialize();
                } else {
                    spin = true;
                }
            }
        }

        for (int i = 0 ; i < RECT_COUNT; i++) {
            visibleRect2dArray[i].run(dt);
        }
    }

    public void onServerResult() {
        existServerResponse = true;
        Log.i("Slot/Wheel", "onServerResult");
    }

    // Позаботимся о корректном получении индекса длины wheel
    protected int correctPosition(int position) {
        // Negative positions wrap by adding the length once, and others wrap by modulo. With 20
        // symbols, -1 becomes 19 and 21 becomes 1.
        return position < 0 ? wheel.getSymbolIds().length + position : position %
                wheel.getSymbolIds().length;
    }

    private int getIdByPosition(int position) {
        position = correctPosition(position);
        return wheel.getSymbolIds()[position];
    }

    public void setAddElementStrategy(AddElementStrategy addElementStrategy) {
        this.addElementStrategy = addElementStrategy;
        Log.i("Slot/Wheel " + number, "change add element strategy " + addElementStrategy);
    }

    public void setStopStrategy(StopStrategy stopStrategy) {
        this.stopStrategy = stopStrategy;
        Log.i("Slot/Wheel " + number, "change stop strategy " + stopStrategy);
    }

    private void clear() {
        spin = false;
        currentMoveStrategy = 0;
        addToTopCount = 0;
        moveStrategies[currentMoveStrategy].initialize();

        // The add and stop strategies are replaced on every spin, so a finish or extra-stop state
        // from the last spin does not carry over.
        addElementStrategy = new SimpleAddElementStrategy(this);
        setStopStrategy(new SimpleStopStrategy(this));

        Log.i("Slot/Wheel", "wheel.clear " + spin + " number=" + number + " targetPosition=" + wheel.getPosition() + " id=" + wheel.getSymbolIds()[wheel.getPosition()]);
    }

    public boolean addToTop(float yOffset) {
        addToTopCount++;

        // The add strategy runs before the stop check, so a switch to FinishAddElementStrategy
        // takes effect on the next call.
        boolean flag = addElementStrategy.addToTop(yOffset);

        if (flag) {
            // Fires on the call where the finishing inserts complete; that result also ends the
            // scroll phase.
            onFinishWheel();
        }

        stopStrategy.onAddToTop();

        return flag;
    }

    private void onFinishWheel() {
        slotRect2d.onFinishWheel(number);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        frame.setAlpha(alpha);

        for (int i = 0; i < visibleRect2dArray.length; i++) {
            visibleRect2dArray[i].setAlpha(alpha);
        }
    }

    public boolean isThereWildBird() {
        // Starts at 1, so the top cell at index 0 is not checked.
        for (int i = 1; i < RECT_COUNT; i++) {
            if (visibleRect2dArray[i].getSymbolId() == WILD_BIRD) {
                return true;
            }
        }
        return false;
    }
}
