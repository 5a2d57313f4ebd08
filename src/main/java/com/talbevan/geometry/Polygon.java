/*
 * Holds a closed polygon as parallel x and y vertex arrays and keeps per-edge data for it. The
 * constructor copies the input and reverses the vertex order when the signed area is negative. It
 * then multiplies every vertex by the scale, records the largest vertex distance from the local
 * origin as the radius, and only then shifts by the offset, which also rebuilds the edge arrays.
 * copy and clone remove that offset and rebuild through the same constructor, so a copy gets its
 * own freshly computed edges and radius.
 */
package com.talbevan.geometry;

public class Polygon {
    public float[] xs;
    public float[] ys;
    private int flags;
    public long serial;
    /**
     * Per-edge arrays, indexed like the vertices: entry i describes the edge from vertex i to
     * vertex i+1, with the last edge closing back to vertex 0. All five are rebuilt together by
     * computeEdges.
     */
    protected float unitDx[];
    protected float unitDy[];
    protected int vertexCount;
    private float edgeDy[];
    private float edgeDx[];
    private float edgeLengthSq[];
    private float scale;
    private float offsetX;
    private float offsetY;
    private boolean counterClockwise;
    private float radius;

    @Override
    public Object clone() {
        return copy();
    }

    public Polygon(float[][] data, float offsetX, float offsetY) {
        this(0, data, offsetX, offsetY, 1, 0);
    }

    public Polygon(long serial, float[][] data, float offsetX, float offsetY, float scale, int flags) {
        this.serial = serial;
        vertexCount = data[0].length;
        xs = copyArray(data[0], vertexCount);
        ys = copyArray(data[1], vertexCount);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.flags = flags;
        ensureCounterClockwise();
        scale(scale);
        // Radius is taken after scaling but before translation, so it is measured from the
        // polygon's own origin, not from the offset position.
        computeRadius();
        translate(offsetX, offsetY);
        double area = area();
        // Taken from the final vertices. After ensureCounterClockwise and a scale that multiplies
        // the area by scale squared, this is true for any non-zero area and false only for a
        // degenerate polygon or a scale of 0.
        counterClockwise = area > 0;
    }

    private void ensureCounterClockwise() {
        double area = area();
        if (area < 0) {
            {
                int size = xs.length - 1;
                // Swaps vertex i with its mirror from the end; for an odd count the middle vertex
                // stays put, e.g. order 0,1,2,3,4 becomes 4,3,2,1,0.
                for (int i = 0; i < xs.length / 2; i++) {
                    float vx = xs[size - i];
                    float vy = xs[i];
                    xs[size - i] = vy;
                    xs[i] = vx;

                    vx = ys[size - i];
                    vy = ys[i];
                    ys[size - i] = vy;
                    ys[i] = vx;
                }
                counterClockwise = true;
            }
        }
    }

    private void computeRadius() {
        float dMax = 0;
        for (int i = 0; i < vertexCount; i++) {
            float d = (float) Math.sqrt(xs[i] * xs[i] + ys[i] * ys[i]);
            if (d > dMax) {
                dMax = d;
            }
        }
        radius = dMax;
    }

    public void translate(float offsetX, float offsetY) {
        for (int i = 0; i < vertexCount; i++) {
            xs[i] += offsetX;
            ys[i] += offsetY;
        }
        computeEdges();
    }

    private void scale(float scaleValue) {
        this.scale = scaleValue;
        for (int i = 0; i < vertexCount; i++) {
            xs[i] *= scaleValue;
            ys[i] *= scaleValue;
        }
    }

    private void computeEdges() {
        edgeDx = new float[vertexCount];
        edgeDy = new float[vertexCount];
        unitDx = new float[vertexCount];
        unitDy = new float[vertexCount];
        edgeLengthSq = new float[vertexCount];

        for (int i = 0; i < vertexCount; i++) {
            // Modulo wraps the last edge back to vertex 0, so n vertices give n edges.
            float dx = xs[(i + 1) % vertexCount] - xs[i];
            float dy = ys[(i + 1) % vertexCount] - ys[i];
            edgeDx[i] = dx;
            edgeDy[i] = dy;
            edgeLengthSq[i] = dx * dx + dy * dy;
            float length = (float) Math.sqrt(dx * dx + dy * dy);
            unitDx[i] = dx / length;
            unitDy[i] = dy / length;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n~~~ Polygon {\n");
        for (int i = 0, xsLength = xs.length; i < xsLength; i++) {
            float x = xs[i];
            float y = ys[i];
            sb.append("~~~   x = " + x + "  y = " + y).append('\n');
        }
        sb.append("~~~ }");
        return sb.toString();
    }

    // signed area (shoelace formula); positive for counter-clockwise order
    public double area() {
        double sum = 0;

        for (int i = 0; i < vertexCount; i++) {
            // Example for the unit square (0,0),(1,0),(1,1),(0,1): the terms are 0, 1, 1, 0, so
            // sum is 2 and the area is 1.
            int j = (i + 1) % vertexCount;
            sum += xs[i] * ys[j] - ys[i] * xs[j];

        }
        return sum / 2;
    }

    public Polygon copy() {
        // Builds a new polygon from the current vertices with the stored offset removed, so that
        // it is applied only once. Vertices are already scaled, so the scale factor is 1 here.
        float[] localXs = new float[vertexCount];
        float[] localYs = new float[vertexCount];
        for (int i = 0; i < vertexCount; i++) {
            localXs[i] = xs[i] - offsetX;
            localYs[i] = ys[i] - offsetY;
        }
        Polygon r = new Polygon(serial, new float[][]{localXs, localYs}, offsetX, offsetY, 1, flags);
        r.scale = scale;
        return r;
    }

    private static float[] copyArray(float[] src, int size) {
        float[] dest = new float[size];
        // If the source is shorter than size, the remaining entries stay 0; if it is longer, the
        // extra values are dropped.
        System.arraycopy(src, 0, dest, 0, Math.min(src.length, size));
        return dest;
    }
}
