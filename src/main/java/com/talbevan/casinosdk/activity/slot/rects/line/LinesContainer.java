package com.talbevan.casinosdk.activity.slot.rects.line;

import com.rensabex.core.Object3d;
import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.games.component.doublegame.DoubleGameListener;
import com.talbevan.casinosdk.activity.slot.rects.Measure;
import com.talbevan.casinosdk.games.SlotGameListener;

public class LinesContainer extends GameRect2d implements DoubleGameListener, SlotGameListener {
    protected Object3d parent;

    protected int colCount;
    protected int rowCount;

    protected float cellWidth;
    protected float cellHeight;

    protected Line[] lines;

    /**
     * Index of the last attached line, where -1 means none. Together with incLines and decLines it
     * keeps lines[0..currentIndex] exactly the attached children.
     */
    private int currentIndex = -1;
    /**
     * Countdown in dt units. Only positive values tick, so zero or below means no hide is pending.
     */
    private int autoHideTime;

    public LinesContainer(GameRect2d parent, int colCount, int rowCount, float cellWidth, float cellHeight,
                          float offset) {
        super();

        this.parent = parent;

        this.colCount = colCount;
        this.rowCount = rowCount;

        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;

        // Full parent width, three cells high, shifted by half the spare parent height. For
        // example, parent height 400 and cellHeight 100 give height 300 and a shift of 50.
        Measure measure = new Measure(parent.getWidth(), 3.0f * cellHeight, -2.0f);
        measure.moveByHeight(0.5f * (parent.getHeight() - measure.getHeight()));
        measure.measure(this);

        parent.addChild(this);

        // Lines are built after measure because each LinePoint reads this container's height when
        // it is constructed.
        if (colCount == 3) {
            lines = new ThreeLinesFactory().create(this, offset);
        } else if (colCount == 5) {
            lines = new FiveLinesFactory().create(this, offset);
        } else {
            throw new IllegalArgumentException("colCount can't be " + colCount);
        }
        setMode(FLAT);
    }

    public float getCellWidth() {
        return cellWidth;
    }

    public float getCellHeight() {
        return cellHeight;
    }

    public void setAutoHideTime(int autoHideTime) {
        this.autoHideTime = autoHideTime;
    }

    public void changeLinesCount(int linesCount) {
        int test = linesCount - 1;
        if (currentIndex != test) {
            int diff = test - currentIndex;

            // diff moves toward zero on every pass, even when incLines or decLines is capped at
            // the array ends. So counts above lines.length end with all lines attached, and counts
            // of 0 or less end with none.
            while (diff != 0) {
                if (diff > 0) {
                    diff--;
                    incLines();
                } else {
                    diff++;
                    decLines();
                }
            }
        }
    }

    public void incLines() {
        if (currentIndex < lines.length - 1) {
            currentIndex++;
            addChild(getCurrentLine());
        }
    }

    public void decLines() {
        if (currentIndex >= 0) {
            removeChild(getCurrentLine());
            currentIndex--;
        }
    }

    private Line getCurrentLine() {
        return lines[currentIndex];
    }

    public void show() {
        setVisible(true);
        // Each show restarts the countdown, so the overlay stays up for 5000 dt units after the
        // latest change.
        setAutoHideTime(5000);
    }

    public void hide() {
        setVisible(false);
    }

    @Override
    public void onSpin() {
        hide();
    }

    @Override
    public void onSpinResult(int[] allSymbolIds, int[] lines, int totalWin) {
    }

    @Override
    public void onChangeBet(int betIndex, int linesCount, int totalBet) {
    }

    @Override
    public void onChangeLinesCount(int linesCount) {
        changeLinesCount(linesCount);
        show();
    }

    @Override
    public void onStartDoubleGame() {
    }

    @Override
    public void onStartPlayDoubleGame() {
        hide();
    }

    @Override
    public void onCancelDoubleGame() {
    }

    @Override
    public void onWinDoubleGame(int winAmount) {
    }

    @Override
    public void onLoseDoubleGame() {
    }

    public void run(int dt) {
        if (autoHideTime > 0) {
            autoHideTime -= dt;

            // After hiding, the countdown stays at zero or below, so later run calls do nothing
            // until show() is called again.
            if (autoHideTime <= 0) {
                hide();
            }
        }
    }
}
