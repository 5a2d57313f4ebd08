/*
 * Draws the stub that extends a payline past its first or last wheel, positioned by its own
 * midpoint; the sign of length picks the side.
 */
package com.talbevan.casinosdk.activity.slot.rects.line;

import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.common.Color;

public class LineAdditionalNode extends GameRect2d {

    private static final float POSITION_Z = -0.5f;

    private LinesContainer linesContainer;

    private int x;
    private int y;

    private float length;

    private float offset;

    public LineAdditionalNode(LinesContainer linesContainer, int x, int y, float length, float offset, Color color) {
        this.linesContainer = linesContainer;

        this.x = x;
        this.y = y;

        this.length = length;

        this.offset = offset;

        setTexture("textures/slot/slots_line_opacity.png");

        // mirror the texture for nodes pointing right
        if (length <= 0) {
            setTextureCoords(0, 0, 1, 1);
        } else {
            setTextureCoords(1, 0, 0, 1);
        }

        setMode(FLAT);
        setBasePoint(0.5f, 0.5f);
        setPosition(0, 0, POSITION_Z);
        // Same 0.24 cell-height thickness as LineNode.HEIGHT_COEF.
        setSize(Math.abs(length), linesContainer.getCellHeight() * 0.24f);
        setColorMul(color.getR(), color.getG(), color.getB(), color.getA());
        setClipMode(CLIP_DENY);

        measure();
    }

    public void setPosition(float x, float y) {
        setPosition(x, y, POSITION_Z);
    }

    public void measure() {
        float cellWidth = linesContainer.getCellWidth();
        float cellHeight = linesContainer.getCellHeight();
        float hw = linesContainer.getHeight();

        // Rows count from the top, so yy flips them into the container's upward y.
        float xx = cellWidth * (x + 0.5f);
        float yy = hw - cellHeight * (y + 0.5f);

        // With cells 100 wide, x 0, offset 10 and length -58, the centre lands at 50 + 10 - 29 =
        // 31, so the stub spans 2 to 60.
        setPosition(xx + offset + length * 0.5f, yy, POSITION_Z);
    }
}
