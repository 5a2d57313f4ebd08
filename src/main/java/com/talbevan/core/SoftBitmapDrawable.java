/*
 * Draws a SoftBitmap, fetching the bitmap through SoftBitmap.get() on every draw so a cleared
 * reference is reloaded. Paint, gravity, target density and the configuration mask live in a
 * SoftBitmapState that drawables created from getConstantState() share until mutate() gives one a
 * private copy. The intrinsic size is the bitmap scaled to the target density, and the destination
 * rect is recomputed from gravity at draw time after bounds or gravity change.
 */
package com.talbevan.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;

public class SoftBitmapDrawable extends Drawable {
    private static final int DEFAULT_PAINT_FLAGS =
            Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG;

    /**
     * Possibly shared with other drawables until mutate(); the paint and gravity setters write
     * here.
     */
    private SoftBitmapState mBitmapState;

    private int mTargetDensity;

    /**
     * Bitmap size scaled to mTargetDensity, or -1 with no bitmap; returned as the intrinsic size.
     */
    private int mBitmapWidth;
    private int mBitmapHeight;

    private SoftBitmap mBitmap;

    private boolean mMutated;
    private final Rect mDstRect = new Rect();  // Gravity.apply() sets this
    /**
     * Set by setGravity and onBoundsChange so draw() recomputes mDstRect once, then cleared.
     */
    private boolean mApplyGravity;

    /**
     * Used by the public constructor and newDrawable: density comes from res when given, otherwise
     * from the state, and setBitmap then fetches the bitmap to compute its size.
     */
    private SoftBitmapDrawable(SoftBitmapState bitmap, Resources res) {
        mBitmapState = bitmap;

        if (res != null) {
            mTargetDensity = res.getDisplayMetrics().densityDpi;
        } else {
            mTargetDensity = mBitmapState.mTargetDensity;
        }

        setBitmap(bitmap != null ? bitmap.mBitmap : null);
    }

    public SoftBitmapDrawable(Resources res, SoftBitmap bitmap) {
        this(new SoftBitmapState(bitmap), res);
        // Writes the resolved density back into the state so drawables made by newDrawable()
        // without resources reuse it.
        mBitmapState.mTargetDensity = mTargetDensity;
    }

    public final Paint getPaint() {
        return mBitmapState.mPaint;
    }

    public final SoftBitmap getBitmap() {
        return mBitmap;
    }

    /**
     * SoftBitmap.get() may decode again here. Example: a 100-pixel-wide bitmap with density 160 at
     * target density 320 gives width 200.
     */
    private void computeBitmapSize() {
        Bitmap bitmap = mBitmap.get();
        mBitmapWidth = bitmap.getScaledWidth(mTargetDensity);
        mBitmapHeight = bitmap.getScaledHeight(mTargetDensity);
    }

    private void setBitmap(SoftBitmap bitmap) {
        if (bitmap != mBitmap) {
            mBitmap = bitmap;
            if (bitmap != null) {
                computeBitmapSize();
            } else {
                mBitmapHeight = mBitmapWidth = -1;
            }
            invalidateSelf();
        }
    }

    /**
     * Set the density at which this drawable will be rendered, taken from the canvas.
     *
     * @see Canvas#getDensity()
     */
    public void setTargetDensity(Canvas canvas) {
        setTargetDensity(canvas.getDensity());
    }

    /**
     * Set the density scale at which this drawable will be rendered.
     */
    public void setTargetDensity(DisplayMetrics metrics) {
        setTargetDensity(metrics.densityDpi);
    }

    /**
     * Set the density scale at which this drawable will be rendered.
     * A density of 0 falls back to {@link DisplayMetrics#DENSITY_DEFAULT}.
     *
     * @see android.graphics.Bitmap#setDensity(int)
     */
    public void setTargetDensity(int density) {
        if (mTargetDensity != density) {
            mTargetDensity = density == 0 ? DisplayMetrics.DENSITY_DEFAULT : density;
            if (mBitmap != null) {
                // The intrinsic size depends on the density, so it is recomputed before
                // invalidating.
                computeBitmapSize();
            }
            invalidateSelf();
        }
    }

    /**
     * Return the gravity used to position/stretch the bitmap within its bounds.
     * @return the gravity applied to the bitmap
     *
     * @see android.view.Gravity
     */
    public int getGravity() {
        return mBitmapState.mGravity;
    }

    /**
     * Specify the gravity used to position/stretch the bitmap within its bounds.
     *
     * @param gravity the gravity
     *
     * @see android.view.Gravity
     */
    public void setGravity(int gravity) {
        if (mBitmapState.mGravity != gravity) {
            mBitmapState.mGravity = gravity;
            // Gravity changes where the bitmap lands within the bounds, so mDstRect is recomputed
            // on the next draw.
            mApplyGravity = true;
            invalidateSelf();
        }
    }

    /**
     * Enables or disables anti-aliasing for this drawable. Enabling
     * anti-aliasing has the same effect as passing the {@link
     * Paint#ANTI_ALIAS_FLAG} flag to the drawable's paint.
     *
     * @param aa True if the bitmap should be anti-aliased, false otherwise.
     */
    public void setAntiAlias(boolean aa) {
        mBitmapState.mPaint.setAntiAlias(aa);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        mBitmapState.mPaint.setFilterBitmap(filter);
        invalidateSelf();
    }

    @Override
    public void setDither(boolean dither) {
        mBitmapState.mPaint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public int getChangingConfigurations() {
        // Adds the mask stored in the state to the base drawable's own.
        return super.getChangingConfigurations() | mBitmapState.mChangingConfigurations;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mApplyGravity = true;
    }

    @Override
    public void draw(Canvas canvas) {
        // A null bitmap, whether none was set or reloading failed, draws nothing.
        Bitmap bitmap = mBitmap != null ? mBitmap.get() : null;
        if (bitmap != null) {
            final SoftBitmapState state = mBitmapState;
            if (mApplyGravity) {
                // Fits the scaled intrinsic size into the bounds: FILL stretches it over them,
                // while CENTER places a 200x100 image in 300x300 bounds at (50, 100).
                Gravity.apply(state.mGravity, mBitmapWidth, mBitmapHeight,
                        getBounds(), mDstRect);
                mApplyGravity = false;
            }
            // A null source rect draws the whole bitmap scaled into mDstRect.
            canvas.drawBitmap(bitmap, null, mDstRect, state.mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
         if (alpha != mBitmapState.mPaint.getAlpha()) {
             mBitmapState.mPaint.setAlpha(alpha);
             invalidateSelf();
         }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mBitmapState.mPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public Drawable mutate() {
        // Copies the state once, so later paint and gravity changes stop reaching drawables that
        // share the old state; mMutated keeps later calls from copying again.
        if (!mMutated && super.mutate() == this) {
            mBitmapState = new SoftBitmapState(mBitmapState);
            mMutated = true;
        }
        return this;
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmapWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmapHeight;
    }

    @Override
    public int getOpacity() {
        // With any gravity but FILL the bitmap may not cover the bounds, so only FILL with a
        // loaded bitmap without alpha and a fully opaque paint reports OPAQUE.
        if (mBitmapState.mGravity != Gravity.FILL) {
            return PixelFormat.TRANSLUCENT;
        } else {
            Bitmap bm = mBitmap != null ? mBitmap.get() : null;
            return (bm == null || bm.hasAlpha() || mBitmapState.mPaint.getAlpha() < 255) ?
                    PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
        }
    }

    @Override
    public final ConstantState getConstantState() {
        // Refreshes the stored mask before handing out the state, which is shared, not copied.
        mBitmapState.mChangingConfigurations = getChangingConfigurations();
        return mBitmapState;
    }

    /**
     * newDrawable builds drawables on this same instance, so they share paint and gravity until
     * one mutates.
     */
    static final class SoftBitmapState extends ConstantState {
        SoftBitmap mBitmap;
        int mChangingConfigurations;
        int mGravity = Gravity.FILL;
        Paint mPaint = new Paint(DEFAULT_PAINT_FLAGS);
        int mTargetDensity = DisplayMetrics.DENSITY_DEFAULT;

        SoftBitmapState(SoftBitmap bitmap) {
            mBitmap = bitmap;
        }

        /**
         * Used by mutate(): the bitmap is shared but the paint is duplicated, so paint changes
         * stay with the mutated drawable.
         */
        SoftBitmapState(SoftBitmapState bitmapState) {
            this(bitmapState.mBitmap);
            mChangingConfigurations = bitmapState.mChangingConfigurations;
            mGravity = bitmapState.mGravity;
            mTargetDensity = bitmapState.mTargetDensity;
            mPaint = new Paint(bitmapState.mPaint);
        }

        @Override
        public Drawable newDrawable() {
            return new SoftBitmapDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new SoftBitmapDrawable(this, res);
        }

        @Override
        public int getChangingConfigurations() {
            return mChangingConfigurations;
        }
    }
}
