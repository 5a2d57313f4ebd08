/*
 * Draws the straight segment of a payline between the cell centres of two wheels. measure sizes
 * and rotates it from the grid's cell dimensions.
 */
package com.talbevan.casinosdk.activity.slot.rects.line;

import com.rensabex.core.Rect2d;
import com.talbevan.casinosdk.common.Color;
import com.talbevan.casinosdk.common.Function;

public class LineNode extends Rect2d {

    public static final float HEIGHT_COEF = 0.24f;

    private static final float POSITION_Z = -0.5f;

    private LinesContainer linesContainer;

    private int beginX;
    private int beginY;
    private int endX;
    private int endY;

    private float offset;

    public LineNode(LinesContainer linesContainer, int beginX, int beginY, int endX, int endY, float offset, Color color) {
        this.linesContainer = linesContainer;

        this.beginX = beginX;
        this.beginY = beginY;

        this.endX = endX;
        this.endY = endY;

        this.offset = offset;

        setTexture("textures/slot/slots_line.png");
        setMode(FLAT);
        // With the base point at the left middle, the segment extends and turns from its start
        // cell's centre.
        setBasePoint(0, 0.5f);
        setPosition(0, 0, POSITION_Z);
        setHeight(linesContainer.getCellHeight() * HEIGHT_COEF);
        setColorMul(color.getR(), color.getG(), color.getB(), color.getA());
        setClipMode(CLIP_DENY);

        measure();
    }

    public void setPosition(float x, float y) {
        setPosition(x, y, POSITION_Z);
    }

    public void measure() {
        int dx = endX - beginX;
        // Rows count downward, so dy is negated to match y growing upward.
        int dy = -(endY - beginY);

        if (dx == 0 && dy == 0) {
            throw new IllegalArgumentException("dx & dy can't be 0");
        }

        float cellWidth = linesContainer.getCellWidth();
        float cellHeight = linesContainer.getCellHeight();

        // With cells 100 by 80 and a step from row 0 to row 2, xx is 100, yy is -160 and the
        // length is about 188.7.
        float xx = (float) dx * cellWidth;
        float yy = (float) dy * cellHeight;
        float length = (float) Math.sqrt(xx * xx + yy * yy);

        setWidth(length);

        // calcAngle's result is treated as radians and converted to degrees for setRotationZ.
        double d = Function.calcAngle(xx, yy) * 180 / Math.PI;
        float theta = (float) d;

        setRotationZ(theta);

        float hw = linesContainer.getHeight();
        xx = cellWidth * ((float) beginX + 0.5f);
        yy = hw - cellHeight * ((float) beginY + 0.5f);

        setPosition(xx + offset, yy, POSITION_Z);
    }
}
