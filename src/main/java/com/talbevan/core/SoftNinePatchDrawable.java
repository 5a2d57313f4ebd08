/*
 * Draws a nine-patch image sized for the screen density. Shareable data (the nine-patch, its
 * padding, dither flag, saved density and changing configurations) sits in a SoftNinePatchState
 * constant state. Each drawable keeps its own Paint, density-scaled padding and intrinsic size.
 * Construction runs setNinePatchState, which picks the target density and calls computeBitmapSize,
 * and setTargetDensity reruns that computation. draw hands the current bounds and paint to the
 * nine-patch, while mutate swaps in a copy of the state holder once, so the drawable no longer
 * shares that object with drawables from getConstantState().
 */
package com.talbevan.core;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

public class SoftNinePatchDrawable extends Drawable {
	/**
	 * Matches the dither that getPaint sets on a new Paint, so setDither(true) on a drawable
	 * without a paint allocates nothing.
	 */
	private static final boolean DEFAULT_DITHER = true;
	private static final int DENSITY_NONE = 0;

	/**
	 * Created lazily by getPaint; it stays null while only default values are set, and draw then
	 * passes null.
	 */
	private Paint mPaint;
	private SoftNinePatchState mNinePatchState;
	private SoftNinePatch mNinePatch;
	/**
	 * Either the state's rect itself or, after density scaling, a private copy; getPadding reads
	 * it.
	 */
	private Rect mPadding;
	/**
	 * Nine-patch size scaled to mTargetDensity, reported as both intrinsic and minimum size.
	 */
	private int mBitmapHeight;
	private int mBitmapWidth;
	private boolean mMutated;
	/**
	 * Screen density in dpi that size and padding are scaled to; setTargetDensity stores 0 as 160.
	 */
	private int mTargetDensity;

	private SoftNinePatchDrawable(SoftNinePatchState state, Resources res) {
        // Replaced at once by setNinePatchState from the Resources or from the state.
        this.mTargetDensity = 160;
		this.setNinePatchState(state, res);
	}

	public SoftNinePatchDrawable(Resources res, SoftBitmap bitmap, byte[] chunk, Rect padding) {
		this(new SoftNinePatchState(new SoftNinePatch(bitmap, chunk), padding), res);
		// Writes the chosen density back into the new state, so newDrawable() without Resources
		// reuses it.
		this.mNinePatchState.mTargetDensity = this.mTargetDensity;
	}

	public SoftNinePatchDrawable(Resources res, SoftNinePatch p) {
		this(new SoftNinePatchState(p, new Rect()), res);
		this.mNinePatchState.mTargetDensity = this.mTargetDensity;
	}

	private void setNinePatchState(SoftNinePatchState state, Resources res) {
		this.mNinePatchState = state;
		this.mNinePatch = state.mNinePatch;
		this.mPadding = state.mPadding;
		// With Resources the display density wins; without them, as from newDrawable(), the
		// density saved in the state is kept.
		if(res != null) {
			this.mTargetDensity = res.getDisplayMetrics().densityDpi;
		} else {
			this.mTargetDensity = state.mTargetDensity;
		}

		if(!state.mDither) {
			this.setDither(state.mDither);
		}

		if(this.mNinePatch != null) {
			this.computeBitmapSize();
		}

	}

	public void setTargetDensity(Canvas canvas) {
		this.setTargetDensity(canvas.getDensity());
	}

	public void setTargetDensity(DisplayMetrics metrics) {
		this.setTargetDensity(metrics.densityDpi);
	}

	public void setTargetDensity(int density) {
		if(density != this.mTargetDensity) {
			this.mTargetDensity = density == 0?160:density;
			if(this.mNinePatch != null) {
				this.computeBitmapSize();
			}

			this.invalidateSelf();
		}
	}

	/**
	 * Rounds to nearest by adding half the source density before integer division: 30 px at 160
	 * dpi for 240 dpi gives (7200 + 80) / 160 = 45. Source density 0 means unscaled and returns
	 * size unchanged.
	 */
	private static int scaleFromDensity(int size, int sdensity, int tdensity) {
		return sdensity == 0 || sdensity == tdensity?size:(size * tdensity + (sdensity >> 1)) / sdensity;
	}

	private void computeBitmapSize() {
		int sdensity = this.mNinePatch.getDensity();
		int tdensity = this.mTargetDensity;
		if(sdensity != tdensity) {
			this.mBitmapWidth = scaleFromDensity(this.mNinePatch.getWidth(), sdensity, tdensity);
			this.mBitmapHeight = scaleFromDensity(this.mNinePatch.getHeight(), sdensity, tdensity);
			if(this.mNinePatchState.mPadding != null && this.mPadding != null) {
				Rect dst = this.mPadding;
				Rect src = this.mNinePatchState.mPadding;
				// Copies before writing so the state's rect keeps its unscaled values; a copy made
				// by an earlier call is reused.
				if(dst == src) {
					dst = new Rect(src);
					this.mPadding = dst;
				}

				dst.left = scaleFromDensity(src.left, sdensity, tdensity);
				dst.top = scaleFromDensity(src.top, sdensity, tdensity);
				dst.right = scaleFromDensity(src.right, sdensity, tdensity);
				dst.bottom = scaleFromDensity(src.bottom, sdensity, tdensity);
			}
		} else {
			// Equal densities fall back to the state's unscaled rect and raw size.
			this.mPadding = this.mNinePatchState.mPadding;
			this.mBitmapWidth = this.mNinePatch.getWidth();
			this.mBitmapHeight = this.mNinePatch.getHeight();
		}

	}

	@Override
	public void draw(Canvas canvas) {
		this.mNinePatch.draw(canvas, this.getBounds(), this.mPaint);
	}

	@Override
	public int getChangingConfigurations() {
		return super.getChangingConfigurations() | this.mNinePatchState.mChangingConfigurations;
	}

	@Override
	public boolean getPadding(Rect padding) {
		// Copies the values into the caller's rect and always reports that padding is present.
		padding.set(this.mPadding);
		return true;
	}

	public void setAlpha(int alpha) {
		// Full alpha with no paint yet changes nothing, so no paint is allocated; setColorFilter
		// and setDither follow the same rule for their defaults.
		if(this.mPaint != null || alpha != 255) {
			this.getPaint().setAlpha(alpha);
			this.invalidateSelf();
		}

	}

	public void setColorFilter(ColorFilter cf) {
		if(this.mPaint != null || cf != null) {
			this.getPaint().setColorFilter(cf);
			this.invalidateSelf();
		}

	}

	public void setDither(boolean dither) {
		if(this.mPaint != null || dither != true) {
			this.getPaint().setDither(dither);
			this.invalidateSelf();
		}

	}

	public void setFilterBitmap(boolean filter) {
		// Always allocates the paint, unlike the other setters.
		this.getPaint().setFilterBitmap(filter);
		this.invalidateSelf();
	}

	public Paint getPaint() {
		if(this.mPaint == null) {
			this.mPaint = new Paint();
			this.mPaint.setDither(true);
		}

		return this.mPaint;
	}

	@Override
	public int getIntrinsicWidth() {
		return this.mBitmapWidth;
	}

	@Override
	public int getIntrinsicHeight() {
		return this.mBitmapHeight;
	}

	@Override
	public int getMinimumWidth() {
		return this.mBitmapWidth;
	}

	@Override
	public int getMinimumHeight() {
		return this.mBitmapHeight;
	}

	@Override
	public int getOpacity() {
		// Returns -3 (PixelFormat.TRANSLUCENT) when the paint alpha is below 255 or the nine-patch
		// has alpha, else -1 (PixelFormat.OPAQUE).
		return this.mPaint != null && this.mPaint.getAlpha() < 255 || this.mNinePatch.hasAlpha()?-3:-1;
	}

	@Override
	public Drawable.ConstantState getConstantState() {
		// Saves the current configurations into the state, so drawables built from it report them
		// too.
		this.mNinePatchState.mChangingConfigurations = this.getChangingConfigurations();
		return this.mNinePatchState;
	}

	@Override
	public Drawable mutate() {
		// The new state still refers to the same nine-patch and padding rect; only the holder
		// object is new.
		if(!this.mMutated && super.mutate() == this) {
			this.mNinePatchState = new SoftNinePatchState(this.mNinePatchState);
			this.mNinePatch = this.mNinePatchState.mNinePatch;
			this.mMutated = true;
		}

		return this;
	}
	/**
	 * Data shared by every drawable built from it; defaults are 160 dpi and dither on.
	 */
	static final class SoftNinePatchState extends ConstantState {
		SoftNinePatch mNinePatch;
		Rect mPadding;
		int mTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
		boolean mDither = DEFAULT_DITHER;
		int mChangingConfigurations;

		SoftNinePatchState(SoftNinePatch ninePatch, Rect padding) {
			mNinePatch = ninePatch;
			mPadding = padding;
		}

		SoftNinePatchState(SoftNinePatchState state) {
			mNinePatch = state.mNinePatch;
			mPadding = state.mPadding;
			mTargetDensity = state.mTargetDensity;
			mDither = state.mDither;
			mChangingConfigurations = state.mChangingConfigurations;
		}

		@Override
		public Drawable newDrawable() {
			return new SoftNinePatchDrawable(this, null);
		}

		@Override
		public Drawable newDrawable(Resources res) {
			return new SoftNinePatchDrawable(this, res);
		}

		@Override
		public int getChangingConfigurations() {
			return mChangingConfigurations;
		}
	}
}
