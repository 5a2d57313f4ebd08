/*
 * Float wrappers for cosine, sine and square root through Android FloatMath, plus arctangent
 * computed in double by Math.atan and narrowed to float.
 */
package com.talbevan.physics;

import android.util.FloatMath;

public class MathUtils {
    public static float cosine(float alpha) {
        return FloatMath.cos(alpha);
    }


    public static float sine(float alpha) {
        return FloatMath.sin(alpha);
    }


    public static float arcTangent(float number) {
        return (float) Math.atan(number);
    }


    public static float squareRoot(float number) {
        return FloatMath.sqrt(number);
    }
}
