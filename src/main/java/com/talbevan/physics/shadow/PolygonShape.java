package com.talbevan.physics.shadow;

import com.talbevan.physics.PlaneSegmentCutter;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

import java.util.ArrayList;
import java.util.List;

/**
 * A polygon shape used in shadow attenuation computations. Shape is optimized
 * in order to perform fast tests for multiple rays.
 */
public class PolygonShape {

    private Weight weight;
    public SliceBounds[] cells;

    private Vector2d[] vertices;
    private SliceBounds rootCell;

    private Vector2d hitPoint = new Vector2d();
    private List hits = new ArrayList();
    private int hitCount = 0;
    private Vector2d scratch = new Vector2d();


    /**
     * The passed list is modified: a last vertex within squared distance 0.1 of the first is
     * removed. An empty list fails on get(0).
     */
    public PolygonShape(List vertices, float weight) {
        // drop the closing vertex if it repeats the first one
        if (((Vector2d) vertices.get(0)).getSqrDistTo(
                (Vector2d) vertices.get(vertices.size() - 1)) < 0.1f) {
            vertices.remove(vertices.size() - 1);
        }
        this.vertices = new Vector2d[vertices.size()];
        vertices.toArray(this.vertices);
        this.weight = new ConstantWeight(weight);

        // a simple BVH tree. Only one level of whole cells though(initialized here)
        cells = new SliceBounds[(int) Math.sqrt(this.vertices.length)];
        // With 10 vertices this makes 3 cells of size 11/3, spanning [0,4), [3,8) and [7,12).
        // Neighbouring cells overlap, and end indices past the vertex count wrap through vertexAt.
        float cellSize = (this.vertices.length + 1f) / cells.length;
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new SliceBounds(this, this.vertices, (int) (i * cellSize) % this.vertices.length,
                    (int) (i * cellSize + cellSize + 1f));
        }
        // The box over all vertices lets collectHits reject a ray's line with a single test.
        rootCell = new SliceBounds(this, this.vertices, 0, this.vertices.length);
    }


    /** Returns the weight of this polygon at the given vertex. */
    float weightAt(Vector2d vertex) {
        return weight.weightAt(vertex);
    }


    int vertexCount() {
        return vertices.length;
    }


    /** Returns the polygon vertex by the specified index (wrapped around). */
    Vector2d vertexAt(int index) {
        return vertices[index % vertices.length];
    }


    /**
     * Returns null and leaves resultList unchanged when the line misses the root box; otherwise
     * appends hits and returns resultList. Intersection objects are pooled per shape and
     * overwritten by the next call.
     */
    List collectHits(Vector2d origin, Vector2d direction,
            List resultList) {
        // The line is the set of points p with -dy*px + dx*py + d0 = 0; d0 makes the origin
        // satisfy it.
        final float d0 = origin.x * direction.y - origin.y * direction.x;

        if (!rootCell.crossesLine(-direction.y, direction.x, d0)) {
            return null;
        }

        hitCount = 0;

        // collecting all hits
        for (int cell = 0; cell < cells.length; cell++) {
            if (!cells[cell].crossesLine(-direction.y, direction.x, d0)) continue;
            for (int i = cells[cell].start; i < cells[cell].end; i++) {
                Vector2d v0 = vertexAt(i);
                Vector2d v1 = vertexAt(i + 1);
                if (PlaneSegmentCutter.clipSegment(-direction.y, direction.x, d0,
                        v0, v1, hitPoint)) {
                    // For a unit direction, dot is how far the hit lies from the origin against
                    // the direction.
                    float dot = Vector2d.sub(origin, hitPoint, scratch).dot(direction);

                    if (dot < 0) {
                        continue; // skip hits ahead of the origin along direction
                    }

                    Intersection hit;
                    if (hitCount == hits.size()) {
                        hit = new Intersection();
                        hits.add(hit);
                    } else {
                        hit = (Intersection) hits.get(hitCount);
                    }
                    hitCount++;
                    hit.distance = dot;
                    hit.point.set(hitPoint);
                    hit.polygon = this;
                    // The meaning of entering depends on the winding of the vertex list.
                    hit.entering = Vector2d.sub(v1, v0, scratch).normalCCw().dot(direction) < 0;

                    resultList.add(hit);
                }
            }
        }

        return resultList;
    }
}
