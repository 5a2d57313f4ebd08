// Stand-in for MotionEvent of the MOGA game controller SDK (com.bda.controller): the stick axes.
package com.bda.controller;

public class MotionEvent {
    private final float[] axisValues;

    /** axisValues[axis] is the value of that axis; axes past the end read 0. */
    public MotionEvent(float[] axisValues) {
        this.axisValues = axisValues.clone();
    }

    public float getAxisValue(int axis) {
        return axis >= 0 && axis < axisValues.length ? axisValues[axis] : 0f;
    }
}
