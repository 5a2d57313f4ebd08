/*
 * Reaches hidden NinePatch native methods through reflection: each static initializer looks one up
 * and makes it accessible, or logs the error and leaves the field null. The public wrappers pass
 * the Canvas, Bitmap and Paint arguments through Native.get before invoking and swallow every
 * exception. As a result, validateNinePatchChunk and nativeGetTransparentRegion return 0, and the
 * draw and finalize calls do nothing, whenever a method is missing or fails.
 */
package com.talbevan.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import java.lang.reflect.Method;

public class NinePatchHack {

    private static Method h_validateNinePatchChunk;

    static {
        try {
            h_validateNinePatchChunk = NinePatch.class.getDeclaredMethod("validateNinePatchChunk", int.class, byte[].class);
            h_validateNinePatchChunk.setAccessible(true);
        } catch (Throwable ex) {
            Log.e("hook", ex.toString());
        }
    }

    private static Method h_nativeDraw;

    static {
        try {
            // The two nativeDraw overloads are looked up separately, one taking the chunk as a
            // byte array and the next as an int, so either can be present without the other.
            h_nativeDraw = NinePatch.class.getDeclaredMethod("nativeDraw", int.class, Rect.class, int.class, byte[].class, int.class, int.class, int.class);
            h_nativeDraw.setAccessible(true);
        } catch (Throwable ex) {
            Log.e("hook", ex.toString());
        }
    }

    private static Method h_nativeDrawI;

    static {
        try {
            h_nativeDrawI = NinePatch.class.getDeclaredMethod("nativeDraw", int.class, Rect.class, int.class, int.class, int.class, int.class, int.class);
            h_nativeDrawI.setAccessible(true);
        } catch (Throwable ex) {
            Log.e("hook", ex.toString());
        }
    }

    private static Method h_nativeGetTransparentRegion;

    static {
        try {
            h_nativeGetTransparentRegion = NinePatch.class.getDeclaredMethod("nativeGetTransparentRegion", int.class, byte[].class, Rect.class);
            h_nativeGetTransparentRegion.setAccessible(true);
        } catch (Throwable ex) {
            Log.e("hook", ex.toString());
        }
    }

    private static Method h_nativeFinalize;

    static {
        try {
            h_nativeFinalize = NinePatch.class.getDeclaredMethod("nativeFinalize", int.class);
            h_nativeFinalize.setAccessible(true);
        } catch (Throwable ex) {
            Log.e("hook", ex.toString());
        }
    }

    /**
     * Returns 0 whenever the lookup failed or the call threw, because the NullPointerException or
     * reflection error is caught silently.
     */
    public static int validateNinePatchChunk(Bitmap bitmap, byte[] chunks) {
        int ret = 0;

        try {
            ret = (Integer) h_validateNinePatchChunk.invoke(null, Native.get(bitmap), chunks);
        } catch (Exception ex) {
        }

        return ret;
    }

    /**
     * Reports only whether the byte-array nativeDraw overload was found; it says nothing about
     * h_nativeDrawI.
     */
    public static boolean isDrawSupported() {
        return h_nativeDraw != null;
    }

    public static void nativeDraw(Canvas canvas, Rect dst, Bitmap bitmap, byte[] chunks, Paint paint, int targetDensity, int nativeBitmapDensity) {
        try {
            h_nativeDraw.invoke(null, Native.get(canvas), dst, Native.get(bitmap), chunks, Native.get(paint), targetDensity, nativeBitmapDensity);
        } catch (Exception ex) {
        }
    }

    /**
     * This overload has no support check of its own, so when h_nativeDrawI is missing the call is
     * a silent no-op.
     */
    public static void nativeDraw(Canvas canvas, Rect dst, Bitmap bitmap, int chunkPtr, Paint paint, int targetDensity, int nativeBitmapDensity) {
        try {
            h_nativeDrawI.invoke(null, Native.get(canvas), dst, Native.get(bitmap), chunkPtr, Native.get(paint), targetDensity, nativeBitmapDensity);
        } catch (Exception ex) {
        }
    }

    public static int nativeGetTransparentRegion(Bitmap bitmap, byte[] chunks, Rect location) {
        int ret = 0;

        try {
            ret = (Integer) h_nativeGetTransparentRegion.invoke(null, Native.get(bitmap), chunks, location);
        } catch (Exception ex) {
        }

        return ret;
    }

    /**
     * Passes chunkPtr straight through; any failure is ignored, and nothing signals that the call
     * did not run.
     */
    public static void nativeFinalize(int chunkPtr) {
        try {
            h_nativeFinalize.invoke(null, chunkPtr);
        } catch (Exception ex) {
        }
    }

    /**
     * Unlike the wrappers above, this calls the public NinePatch API directly, so it does not
     * depend on the reflective lookups.
     */
    public static boolean isNinePatchChunk(byte[] chunk) {
        return NinePatch.isNinePatchChunk(chunk);
    }

}
