package com.talbevan.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.lang.reflect.Field;

/**
 * Reads the native handle that the old framework kept in an int field of Bitmap, Canvas and
 * Paint. Returns 0 when the field does not exist or cannot be read.
 */
public class Native {

    public static int get(Bitmap bitmap) {
        return read(Bitmap.class, "mNativeBitmap", bitmap);
    }

    public static int get(Canvas canvas) {
        return read(Canvas.class, "mNativeCanvas", canvas);
    }

    public static int get(Paint paint) {
        return read(Paint.class, "mNativePaint", paint);
    }

    private static int read(Class cls, String name, Object obj) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return ((Number) field.get(obj)).intValue();
        } catch (Throwable ex) {
            return 0;
        }
    }
}
