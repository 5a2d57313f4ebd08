/*
 * Builds the five paylines for a three-column grid, numbered 1 to 5, each coloured from
 * LINES_COLOR by its position and all given the same xOffset.
 */
package com.talbevan.casinosdk.activity.slot.rects.line;

public class ThreeLinesFactory extends LinesFactory {
    private static final float LINE_OFFSET = 0.12f;

    @Override
    public Line[] create(LinesContainer container, float xOffset) {
        Line[] data = new Line[] {
                new Line(1, container, new int[] {1, 1, 1}, LINES_COLOR[0], xOffset, 0.0f),
                new Line(2, container, new int[] {0, 0, 0}, LINES_COLOR[1], xOffset, LINE_OFFSET),
                new Line(3, container, new int[] {2, 2, 2}, LINES_COLOR[2], xOffset, -LINE_OFFSET),
                new Line(4, container, new int[] {0, 1, 2}, LINES_COLOR[3], xOffset, 0.0f),
                new Line(5, container, new int[] {2, 1, 0}, LINES_COLOR[4], xOffset, 0.0f),
        };

        return data;
    }
}
