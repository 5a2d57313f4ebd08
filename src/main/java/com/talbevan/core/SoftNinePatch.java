/*
 * Draws a SoftBitmap as a nine-patch, picking the NinePatchHack or CanvasHack helpers or a grid
 * fallback depending on whether the canvas is hardware accelerated and what the helpers report as
 * supported. The constructor parses the chunk bytes into a NinePatchChunk for the fallback and
 * gets an int handle from validateNinePatchChunk, which finalize passes to nativeFinalize. Bitmap
 * density, size and alpha are read on the first getter call and cached.
 */
package com.talbevan.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class SoftNinePatch {
    private final SoftBitmap mBitmap;
    private final byte[] mChunk;
    private final NinePatchChunk jchunk;
    private final int mNativeChunk;
    private Paint mPaint;

    private int bitmapDensity;
    private boolean bitmapHasAlpha;
    private int bitmapHeight;
    private int bitmapWidth;

    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    /**
     * Scratch edges reused by every fallback draw: [i][0] holds x edges and [i][1] y edges, so
     * calls on one instance must not overlap.
     */
    private final int[][] srcr = new int[4][2];
    private final int[][] dstr = new int[4][2];
    private final RectF mRect = new RectF();

    private boolean bitmapParams = false;

    public SoftNinePatch(SoftBitmap bitmap, byte[] chunk) {
        mBitmap = bitmap;
        mChunk = chunk;
        jchunk = new NinePatchChunk(mChunk);
        // mBitmap.get() may decode the bitmap here if its reference was cleared.
        mNativeChunk = NinePatchHack.validateNinePatchChunk(mBitmap.get(), mChunk);
    }

    protected void finalize() throws Throwable {
        try {
            NinePatchHack.nativeFinalize(mNativeChunk);
        } finally {
            super.finalize();
        }
    }

    SoftNinePatch(SoftNinePatch patch) {
        mBitmap = patch.mBitmap;
        mChunk = patch.mChunk;
        jchunk = patch.jchunk;
        if (patch.mPaint != null) {
            mPaint = new Paint(patch.mPaint);
        }
        // Validates again rather than sharing the handle, since each instance passes its own
        // handle to nativeFinalize.
        mNativeChunk = NinePatchHack.validateNinePatchChunk(mBitmap.get(), mChunk);
    }

    public void setPaint(Paint p) {
        mPaint = p;
    }

    /**
     * Splits bitmap and target into a 3x3 grid using only the first two x and y divs, keeping
     * borders at source size and stretching the middle. Example: width 30 with xDivs 9 and 19
     * drawn from left 0 to right 100 gives source edges 0, 10, 20, 30 and destination edges 0, 10,
     * 90, 100, so the 10-pixel middle fills 80.
     */
    public void draw(Canvas canvas, Bitmap bitmap, NinePatchChunk chunk, Rect dstRect, Paint paint) {
        final int srcW = bitmap.getWidth();
        final int srcH = bitmap.getHeight();

        final int l = chunk.xDivs[0];
        final int r = chunk.xDivs[1];
        final int t = chunk.yDivs[0];
        final int b = chunk.yDivs[1];

        srcr[0][0] = 0; srcr[1][0] = l+1; srcr[2][0] = r+1; srcr[3][0] = srcW;
        srcr[0][1] = 0; srcr[1][1] = t+1; srcr[2][1] = b+1; srcr[3][1] = srcH;

        dstr[0][0] = dstRect.left;
        dstr[1][0] = dstRect.left + l + 1;
        // The far border keeps its source width, srcW minus the third edge, measured back from
        // dstRect.right.
        dstr[2][0] = dstRect.right - (srcW - srcr[2][0]);
        dstr[3][0] = dstRect.right;

        dstr[0][1] = dstRect.top;
        dstr[1][1] = dstRect.top + t + 1;
        dstr[2][1] = dstRect.bottom - (srcH - srcr[2][1]);
        dstr[3][1] = dstRect.bottom;

        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                src.set(srcr[x][0], srcr[y][1], srcr[x+1][0], srcr[y+1][1]);
                dst.set(dstr[x][0], dstr[y][1], dstr[x+1][0], dstr[y+1][1]);
                canvas.drawBitmap(bitmap, src, dst, paint);
            }
        }
    }

    public void draw(Canvas canvas, Rect bounds) {
        draw(canvas, bounds, mPaint);
    }

    /**
     * Draw the bitmap in its 9-patch format.
     */
    public void draw(Canvas canvas, Rect bounds, Paint paint) {
        Bitmap bitmap = mBitmap.get();
        // Software canvases go to nativeDraw with the raw chunk or the validated handle;
        // accelerated canvases use drawPatch when available, else the grid fallback.
        final boolean hasCanvasPatch = CanvasHack.isHardwareAccelerated(canvas);

        if (!hasCanvasPatch) {
            if(NinePatchHack.isDrawSupported()) {
                NinePatchHack.nativeDraw(canvas, bounds, bitmap, mChunk, paint,
                        canvas.getDensity(), bitmap.getDensity());
            } else {
                NinePatchHack.nativeDraw(canvas, bounds, bitmap, mNativeChunk, paint,
                        canvas.getDensity(), bitmap.getDensity());
            }
        } else {
            mRect.set(bounds);
            if(CanvasHack.isDrawPatchSupported()) {
                CanvasHack.drawPatch(canvas, bitmap, mChunk, mRect, paint);
            } else {
                draw(canvas, bitmap, jchunk, bounds, paint);
            }
        }
    }

    /**
     * Values come from the bitmap loaded at first use and are not refreshed if it is later
     * reloaded.
     */
    private void initBitmapParams() {
        Bitmap bitmap = mBitmap.get();
        bitmapDensity = bitmap.getDensity();
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        bitmapHasAlpha = bitmap.hasAlpha();

        bitmapParams = true;
    }

    public int getDensity() {
        if (!bitmapParams) initBitmapParams();

        return bitmapDensity;
    }

    public int getWidth() {
        if (!bitmapParams) initBitmapParams();

        return bitmapWidth;
    }

    public int getHeight() {
        if (!bitmapParams) initBitmapParams();

        return bitmapHeight;
    }

    /**
     * Indicates whether or not the original bitmap defines transparent/translucent pixels.
     */
    public final boolean hasAlpha() {
        if (!bitmapParams) initBitmapParams();

        return bitmapHasAlpha;
    }

}
