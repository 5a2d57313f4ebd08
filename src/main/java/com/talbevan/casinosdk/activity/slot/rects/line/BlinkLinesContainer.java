/*
 * Highlights a win after the wheels stop by cycling through the winning lines one at a time. Each
 * line fades in and out while the symbols that formed it blink. blinkLines and blinkLinesSymbols
 * are parallel arrays holding one line id and one symbol mask per win, and blinkLineIndex marks
 * the win on show, with -1 meaning idle. run ticks the BlinkValueChanger: its value callback sets
 * the current line's alpha, and its finish callback moves to the next win, wrapping round until
 * stopBlink, hide or onSpin resets the index.
 */
package com.talbevan.casinosdk.activity.slot.rects.line;

import com.talbevan.casinosdk.Main;
import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.activity.slot.rects.SlotRect2d;
import com.talbevan.casinosdk.activity.slot.rects.SlotWheelsListener;
import com.talbevan.casinosdk.common.blink.BlinkValueChanger;
import com.talbevan.casinosdk.common.blink.BlinkValueListener;
import com.talbevan.casinosdk.games.SlotGame;

public class BlinkLinesContainer extends LinesContainer implements SlotWheelsListener, BlinkValueListener {

    private static final int BLINK_TIME = 1500;

    private BlinkValueChanger blinkValueChanger;

    private int[] blinkLines;
    private int[] blinkLinesSymbols;

    private SlotRect2d slotRect2d;

    private int blinkLineIndex;

    private SlotGame slotGame;

    public BlinkLinesContainer(GameRect2d parent, int numberOfSymbolsRows, int numberOfSymbolsColumns, float cellWidth, float cellHeight, float width) {
        super(parent, numberOfSymbolsRows, numberOfSymbolsColumns, cellWidth, cellHeight, width);

        blinkValueChanger = new BlinkValueChanger(0f, 0f, 1f);
        blinkValueChanger.setBlinkValueListener(this);

        blinkLineIndex = -1;
    }

    public void setSlotRect2d(SlotRect2d slotRect2d) {
        this.slotRect2d = slotRect2d;
    }

    public void setSlotGame(SlotGame slotGame) {
        this.slotGame = slotGame;
    }

    /**
     * Call once after construction: it attaches every line hidden, so later steps only toggle
     * visibility and alpha.
     */
    public void initialize() {
        for (int i = 0; i < lines.length; ++i) {
            Line line = lines[i];
            line.setVisible(false);
            addChild(line);
        }
    }

    @Override
    public synchronized void run(int time) {
        blinkValueChanger.run(time);
    }

    /**
     * The arrays are stored as given and must have equal length. Null or empty input leaves the
     * container idle.
     */
    public synchronized void blinkLines(int[] lines, int[] symbols) {
        blinkLines = lines;
        blinkLinesSymbols = symbols;

        blinkLineIndex = -1;

        if (blinkLines != null && blinkLines.length > 0) {
            nextBlinkLine();
        }
    }

    @Override
    public void onChangeBlinkValue(float value) {
        if (blinkLineIndex >= 0) {
            // Line ids index lines directly, so they are 0-based.
            int lineIndex = blinkLines[blinkLineIndex];

            // 255 and -1 mark a win without a drawn line
            if (lineIndex != 255 && lineIndex != -1) {
                Line line = lines[lineIndex];
                line.setAlpha(value);
            }
        }
    }

    @Override
    public void onFinishBlink() {
        nextBlinkLine();
    }

    private void nextBlinkLine() {
        if (blinkLineIndex >= 0) {
            int previousLineIndex = blinkLines[blinkLineIndex];
            if (previousLineIndex != 255 && previousLineIndex != -1) {
                Line previousLine = lines[previousLineIndex];
                previousLine.setAlpha(0f);
                previousLine.setVisible(false);
            }
        }

        // Wraps round the wins: from -1 the first step lands on 0, and with three wins index 2
        // steps to 3 % 3 = 0. blinkLines must be non-empty here.
        ++blinkLineIndex;
        blinkLineIndex %= blinkLines.length;

        // Restarts the fade with the same count and BLINK_TIME that the symbols below use.
        blinkValueChanger.setExpansionLeftoverCount(4, BLINK_TIME);

        int lineIndex = blinkLines[blinkLineIndex];

        if (lineIndex != 255 && lineIndex != -1) {
            Line line = lines[lineIndex];
            line.setVisible(true);
        }

        startSymbolBlink(lineIndex, blinkLinesSymbols[blinkLineIndex]);
    }

    private void restorePreviousSymbols() {

    }

    private void startSymbolBlink(int lineIndex, int symbolMask) {
        if (lineIndex != 255 && lineIndex != -1) {
            // getPosition gives one row per wheel, so wheel i's cell on this line is (i, line[i]).
            int[] line = lines[lineIndex].getPosition();
            for (int i = 0; i < line.length; i++) {
                // With five wheels, only wheels whose bit is set in the mask blink, so mask 7
                // (binary 00111) lights wheels 0 to 2. Other wheel counts blink every cell on the
                // line.
                if (slotGame.getWheels().length == 5) {
                    if (((symbolMask >> i) & 1) == 1) {
                        slotRect2d.getSymbolRect2d(i, line[i]).setExpansionLeftoverCount(4, BLINK_TIME);
                        // On a wheel holding a wild bird, the extra symbol takes the id of the
                        // line's wheel-0 symbol and blinks over the same time.
                        if (slotRect2d.isThereWildBird(i)) {
                            int skinWild = slotRect2d.getSymbolRect2d(0, line[0]).getSymbolId();
                            slotRect2d.getSymbolRect2d(i, line[i]).changeAdditionalSymbol(skinWild);
                            slotRect2d.getSymbolRect2d(i, line[i]).blinkAdditionalSymbol(2, BLINK_TIME);
                        }
                    }
                } else {
                    slotRect2d.getSymbolRect2d(i, line[i]).setExpansionLeftoverCount(4, BLINK_TIME);
                    if (slotRect2d.isThereWildBird(i)) {
                        int skinWild = slotRect2d.getSymbolRect2d(0, line[0]).getSymbolId();
                        slotRect2d.getSymbolRect2d(i, line[i]).changeAdditionalSymbol(skinWild);
                        slotRect2d.getSymbolRect2d(i, line[i]).blinkAdditionalSymbol(2, BLINK_TIME);
                    }
                }
            }
        } else {
            // mask holds one bit per cell, three cells per wheel
            int wheels = slotGame.getWheels().length;
            for (int i = 0; i < wheels; ++i) {
                for (int j = 0; j < 3; ++j) {
                    // For example, bit 7 is wheel 2, row 1, since 7 = 2 * 3 + 1.
                    if (((symbolMask >> (i * 3 + j)) & 1) == 1) {
                        slotRect2d.getSymbolRect2d(i, j).setExpansionLeftoverCount(4, BLINK_TIME);
                    }
                }
            }
        }
    }

    /**
     * With the index back at -1, onChangeBlinkValue ignores values until blinkLines starts a new
     * cycle.
     */
    public void stopBlink() {
        blinkLineIndex = -1;

        blinkValueChanger.reset();

        for (int i = 0; i < lines.length; i++) {
            lines[i].setVisible(false);
        }
    }

    @Override
    public void show() {
        throw new UnsupportedOperationException("Operation is not supported");
    }

    @Override
    public void hide() {
        stopBlink();
    }

    @Override
    public void onChangeBet(int lineBet, int linesCount, int denomination) {

    }

    @Override
    public void onChangeLinesCount(int linesCount) {

    }

    @Override
    public void onWheelsSpinStart() {

    }

    @Override
    public void onWheelsSpinFinish() {
        // The game is read from Main here rather than from the field set by setSlotGame. Blinking
        // starts only for a positive win.
        SlotGame slotGame = Main.getSlotGame();
        if (slotGame.getWin() > 0) {
            blinkLines(slotGame.getWinLines(), slotGame.getLightSymbols());
        }
    }

    @Override
    public void onSpin() {
        super.onSpin();
        hide();
        stopBlink();
    }
}
