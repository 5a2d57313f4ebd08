/*
 * Draws a single line segment from a ship to a target point, at a fixed height. The segment
 * ignores its parent's transform and takes its scale from the scene instead. update refreshes both
 * endpoints' x and y and picks one of two colour pairs depending on whether shooting is possible.
 */
package com.rensabex.effects;

import com.rensabex.core.Lines3d;
import com.rensabex.core.Object3d;
import com.rensabex.core.Scene;
import com.talbevan.b.scene.BattleShip;

public class TargetPointerLine extends Object3d {
    /**
     * Both arrays are shared by every instance and passed as-is to each setVertexs call.
     */
    private static final int[]
        SHOOT_ENABLE_COLORS = new int[]{0x70FFFFFF, 0x70FFFFFF},
        SHOOT_DISABLED_COLORS = new int[]{0x700000FF, 0x700000FF};
    private static final float HEIGHT = 5f;

    private float[] points;
    private Lines3d lines;
    private BattleShip start;

    public TargetPointerLine(BattleShip start, Scene scene) {
        this.start = start;

        // Two xyz vertices; the z values at indices 2 and 5 are set once here, and update rewrites
        // only the x and y values.
        points = new float[6];
        points[2] = HEIGHT;
        points[5] = HEIGHT;

        lines = new Lines3d();
        lines.setLineWidth(2f);
        lines.setMode(Lines3d.LINES);
        lines.setIgnoreZ(true);

        transformByParent(false);
        // The scene's Z scale goes to this object's Y axis and the scene's Y scale to its Z axis.
        setScale(scene.getScaleX(), scene.getScaleZ(), scene.getScaleY());

        addChild(lines);
    }

    public void update(float tX, float tY, boolean canShoot) {
        points[0] = start.getX();
        // Both endpoints have their Y negated, so the ship's position and the target use the same
        // convention.
        points[1] = -start.getY2();
        points[3] = tX;
        points[4] = -tY;
        lines.setVertexs(points, canShoot ? SHOOT_ENABLE_COLORS : SHOOT_DISABLED_COLORS);
    }
}
