package com.talbevan.physics.shadow;

import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

/**
 * Bounding vertices for slices of polygon used for performing initial line
 * crossing test before hit point computations.
 */
class SliceBounds {

    int start, end; // indices
    private Vector2d min, max;
    final PolygonShape owner;


    /**
     * Axis-aligned box of vertices start..end-1, indices taken modulo the array length. Start must
     * be within the array, since it is read without wrapping.
     */
    SliceBounds(PolygonShape owner, Vector2d[] vertices, int start, int end) {
        this.owner = owner;

        this.start = start;
        this.end = end;
        min = vertices[this.start].clone();
        max = vertices[this.start].clone();
        for (int i = start; i < end; i++) {
            int index = i % vertices.length;
            min.x = Math.min(vertices[index].x, min.x);
            min.y = Math.min(vertices[index].y, min.y);
            max.x = Math.max(vertices[index].x, max.x);
            max.y = Math.max(vertices[index].y, max.y);
        }
    }


    /** Returns true if the line with the given normal and offset leaves the
     * corners of the bounding box on different sides. */
    public boolean crossesLine(float normalX, float normalY, float d) {
        // A corner whose value is exactly 0 counts on the non-positive side, so a line through one
        // corner only is not a crossing.
        boolean b0 = min.x * normalX + min.y * normalY + d > 0;
        return b0 != (max.x * normalX + max.y * normalY + d > 0) ||
                b0 != (min.x * normalX + max.y * normalY + d > 0) ||
                b0 != (max.x * normalX + min.y * normalY + d > 0);
    }
}
