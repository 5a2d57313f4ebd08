/*
 * Looks up non-public Canvas methods once, by reflection in static initializers, and exposes them
 * as static calls. A failed lookup is logged and leaves its field null; isDrawPatchSupported
 * reports whether drawPatch was found, and isHardwareAccelerated falls back to false on any
 * failure.
 */
package com.talbevan.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import java.lang.reflect.Method;

public class CanvasHack {

    private static Method h_isHardwareAccelerated;

    static {
        try {
            h_isHardwareAccelerated = Canvas.class.getDeclaredMethod("isHardwareAccelerated");
            h_isHardwareAccelerated.setAccessible(true);
        } catch (Throwable t) {
            Log.e("hook", t.toString());
        }
    }

    private static Method h_drawPatch;

    static {
        try {
            h_drawPatch = Canvas.class.getDeclaredMethod("drawPatch", Bitmap.class, byte[].class, RectF.class, Paint.class);
            h_drawPatch.setAccessible(true);
        } catch (Throwable t) {
            Log.e("hook", t.toString());
        }
    }

    public static boolean isHardwareAccelerated(Canvas canvas) {
        boolean ret = false;

        try {
            // Every exception is swallowed, including the NullPointerException from a failed
            // lookup, so the result stays false.
            ret = (Boolean) h_isHardwareAccelerated.invoke(canvas);
        } catch (Exception e) {
        }

        return ret;
    }

    public static boolean isDrawPatchSupported() {
        return h_drawPatch != null;
    }

    /**
     * Check isDrawPatchSupported first. If the lookup failed, the null Method throws a
     * NullPointerException here, which is caught and logged, and nothing is drawn.
     */
    public static void drawPatch(Canvas canvas, Bitmap bitmap, byte[] chunks, RectF dst, Paint paint) {
        try {
            h_drawPatch.invoke(canvas, bitmap, chunks, dst, paint);
        } catch (Exception ex) {
            Log.e("hook", ex.toString(), ex);
        }
    }

}
