/*
 * Draws a small flat tinted square centred in one cell of a LinesContainer grid, at column x and
 * row y, nudged sideways by offset. Its size and position are computed once, when it is built,
 * from the container's cell size and height, so the container must already be measured.
 */
package com.talbevan.casinosdk.activity.slot.rects.line;

import com.rensabex.core.Rect2d;
import com.talbevan.casinosdk.common.Color;

public class LinePoint extends Rect2d {
    private static final float POSITION_Z = -2.0f;

    private LinesContainer linesContainer;

    private int x;
    private int y;

    private float offset;

    public LinePoint(LinesContainer linesContainer, int x, int y, float offset, Color color) {
        super();
        this.linesContainer = linesContainer;
        this.x = x;
        this.y = y;
        this.offset = offset;
        setMode(FLAT);
        setBasePoint(0.5f, 0.5f);
        setTexture("textures/slot/slots_square.png");
        setColorMul(color.getR(), color.getG(), color.getB(), color.getA());
        measure();
    }

    private void measure() {
        float cellWidth = linesContainer.getCellWidth();
        float cellHeight = linesContainer.getCellHeight();
        // The side is 24% of a cell's height. For example, a cell 100 high gives a 24 by 24
        // square.
        float size = 0.24f * cellHeight;

        setWidth(size);
        setHeight(size);

        float containerHeight = linesContainer.getHeight();

        float positionX = cellWidth * (x + 0.5f);
        // Rows count down from the container's top edge. With height 300 and cellHeight 100, row 0
        // lands at 250 and row 2 at 50.
        float positionY = containerHeight - cellHeight * (y + 0.5f);
        setPosition(positionX + offset, positionY, POSITION_Z);
    }
}
