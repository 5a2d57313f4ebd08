/*
 * Defines 21 paylines for five wheels of three rows. Each int array gives the row, 0 at the top,
 * that the line crosses on wheels 0 to 4, so {0,1,2,1,0} dips from the top row to the bottom and
 * back. The number passed to Line runs from 1 to 21 and picks LINES_COLOR[number - 1], while the
 * returned array holds line n at index n - 1.
 */
package com.talbevan.casinosdk.activity.slot.rects.line;

public class FiveLinesFactory extends LinesFactory {

    private static final float D = 0.12f;

    @Override
    public Line[] create(LinesContainer parent, float offset) {

        // The last argument shifts a line upward by that fraction of a cell height. For instance,
        // 0.3 lifts a line by 30 when cells are 100 high, so lines that share cells are drawn
        // apart.
        Line[] lines = {

                new Line(1, parent, new int[] {1,1,1,1,1}, LINES_COLOR[0], offset, 0f),
                new Line(2, parent, new int[] {0,0,0,0,0}, LINES_COLOR[1], offset, 0.3f),
                new Line(3, parent, new int[] {2,2,2,2,2}, LINES_COLOR[2], offset, -0.3f),
                new Line(4, parent, new int[] {0,1,2,1,0}, LINES_COLOR[3], offset, 0.15f),
                new Line(5, parent, new int[] {2,1,0,1,2}, LINES_COLOR[4], offset, -0.15f),
                new Line(6, parent, new int[] {1,0,0,0,1}, LINES_COLOR[5], offset, 0.15f),
                new Line(7, parent, new int[] {1,2,2,2,1}, LINES_COLOR[6], offset, -0.15f),
                new Line(8, parent, new int[] {0,0,1,2,2}, LINES_COLOR[7], offset, 0.15f),
                new Line(9, parent, new int[] {2,2,1,0,0}, LINES_COLOR[8], offset, -0.15f),
                new Line(10,parent, new int[] {1,2,1,0,1}, LINES_COLOR[9], offset, -0.3f),
                new Line(11,parent, new int[] {1,0,1,2,1}, LINES_COLOR[10],offset, -0.15f),
                new Line(12,parent, new int[] {0,1,1,1,0}, LINES_COLOR[11], offset, 0f),
                new Line(13,parent, new int[] {2,1,1,1,2}, LINES_COLOR[12], offset, 0f),
                new Line(14,parent, new int[] {0,1,0,1,0}, LINES_COLOR[13], offset, -0.15f),
                new Line(15,parent, new int[] {2,1,2,1,2}, LINES_COLOR[14], offset, 0.15f),
                new Line(16,parent, new int[] {1,1,0,1,1}, LINES_COLOR[15], offset, 0.15f),
                new Line(17,parent, new int[] {1,1,2,1,1}, LINES_COLOR[16], offset, -0.15f),
                new Line(18,parent, new int[] {0,0,2,0,0}, LINES_COLOR[17], offset, -0.3f),
                new Line(19,parent, new int[] {2,2,0,2,2}, LINES_COLOR[18], offset,  0f),
                new Line(20,parent, new int[] {0,2,2,2,0}, LINES_COLOR[19], offset,  0f),
                new Line(21,parent, new int[] {2,0,0,0,2}, LINES_COLOR[20], offset, 0f),
        };

        return lines;
    }
}
