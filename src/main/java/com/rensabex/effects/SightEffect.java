/*
 * Draws a sight as a line along the x axis plus a CIRCLE arc at the sight distance. The distance,
 * colour and accuracy setters each rebuild only the part they affect. The line's vertices are sent
 * only once both points and colors exist, so the constructor's setter order matters. The indent
 * factor sets where along the distance the line starts.
 */
package com.rensabex.effects;

import com.rensabex.core.Lines3d;
import com.rensabex.core.Object3d;
import com.talbevan.piratesfight.client.gui.Color2;

public class SightEffect extends Object3d {
    private static final float
            HEIGHT = 0,
            ARC_INDENT = 10,
            LINE_WIDTH = 2,
            LINE_INDENT_FACTOR_SHORT = .9f,
            LINE_INDENT_FACTOR_LONG = .2f;

    private float distance, accuracy, lineIndentFactor;
    /**
     * points holds two xyz vertices on the x axis, and colors holds one colour per vertex.
     */
    private float[] points;
    private int[] colors;
    private int color;
    protected Lines3d lines;
    protected Effect arc;


    public SightEffect(float distance, float accuracy, int color) {
        this.accuracy = accuracy;
        lineIndentFactor = LINE_INDENT_FACTOR_LONG;

        //init all effects
        lines = new Lines3d();
        lines.setIgnoreZ(true);
        lines.setLineWidth(LINE_WIDTH);


        arc = new Effect(Effect.CIRCLE);
        arc.setIgnoreZ(true);
        arc.setPositionZ(HEIGHT);
        arc.setParamf(0, distance);

        // setDistance runs while colors is still null, so it only builds points; setColor then
        // sends both arrays. If distance is 0 it equals the field's default, nothing is built, and
        // the line gets vertices only after a later distance change.
        setDistance(distance);
        setColor(color);
        setAccuracy(accuracy);

        //add all effects
        addChild(lines);
        addChild(arc);
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float v) {
        setDistance(v, false);
    }

    protected void setDistance(float d, boolean forse) {
        if (forse || this.distance != d) {
            this.distance = d;
            // With d = 100 and the long factor 0.2, the line runs from x = 20 to x = 90; with the
            // short factor 0.9, both ends land at 90.
            points = new float[]{
                    d * lineIndentFactor, 0, 0,
                    d - ARC_INDENT, 0, 0
            };
            if (colors != null) {
                lines.setVertexs(points, colors);
            }
            arc.setParamf(0, distance);
        }
    }

    public void setColor(int c) {
        if (color != c) {
            color = c;
            // The first vertex gets the colour with its top (alpha) byte cleared, and the second
            // gets it with that byte set to full.
            colors = new int[]{
                    c & 0x00ffffff,
                    c | 0xff000000
            };
            if (points != null) {
                lines.setVertexs(points, colors);
            }
            Color2 arcColor = new Color2(c);
            arcColor.setArgb(c);
            // The arc uses the same colour at 60% of its alpha.
            arcColor.setAlpha(arcColor.getAlpha() * 0.6f);
            arc.setParami(4, arcColor.toArgb());
        }
    }

    public float getAccuracy() {

        return accuracy;
    }

    /**
     * The arc is centred on 0: an accuracy of 30 writes -15 and 15 to slots 1 and 2.
     */
    public void setAccuracy(float accuracyInDegrees) {
        this.accuracy = accuracyInDegrees;

        arc.setParamf(1, -accuracyInDegrees / 2f);
        arc.setParamf(2, accuracyInDegrees / 2f);
    }

    public void setShortLine(boolean b) {
        if (b) {
            lineIndentFactor = LINE_INDENT_FACTOR_SHORT;
        } else {
            lineIndentFactor = LINE_INDENT_FACTOR_LONG;
        }
        // Forcing is needed because the distance is unchanged, yet the points must be rebuilt with
        // the new factor.
        setDistance(distance, true);
    }

    /**
     * Copies only visibility and the indent factor; the line keeps its old points until the next
     * changed or forced setDistance.
     */
    public void inheritProperties(SightEffect se) {
        setVisible(se.isVisible());
        lineIndentFactor = se.lineIndentFactor;
    }
}
