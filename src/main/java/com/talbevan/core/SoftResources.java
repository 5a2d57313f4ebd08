/*
 * Resources subclass kept as a single process-wide instance that decodes images into
 * SoftBitmap-backed drawables. Loading the class loads the native library "loader" and reads the
 * device density. init must run before get, which throws NotFoundException otherwise.
 * createSoftDrawable sets decode densities, creates a SoftBitmap from a file path or resource id,
 * and wraps it in a SoftNinePatchDrawable when a valid nine-patch chunk came back, else in a
 * SoftBitmapDrawable.
 */
package com.talbevan.core;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import java.lang.reflect.Field;

public class SoftResources extends Resources {
	/**
	 * Read by reflection from DisplayMetrics at class load, falling back to 160 when the field
	 * cannot be read.
	 */
	private static final  int DENSITY_DEVICE;

	static {
		System.loadLibrary("loader");
		DENSITY_DEVICE = getDeviceDensity();
	}

	private static SoftResources instance = null;

	private SoftResources(Resources resources) {
		super(resources.getAssets(),
				resources.getDisplayMetrics(),
				resources.getConfiguration());
		instance = this;
	}

	public static native boolean intercept();
	/**
	 * Only the first call creates the instance; Resources passed later are ignored.
	 */
	public static synchronized void init(Resources resources) {
		if (instance == null) {
			instance = new SoftResources(resources);
		}
	}

	private static int getDeviceDensity() {
		int density = 160;
		try {
			Field f = DisplayMetrics.class.getDeclaredField("DENSITY_DEVICE");
			f.setAccessible(true);
			density = f.getInt(null);
			Log.i("hook", "DENSITY_DEVICE = " + density);
		} catch (Throwable ignored) {}
		return density;
	}

	private Drawable drawableFromSoftBitmap(SoftBitmap bitmap, byte[] np, Rect padding) {
		if (np != null) {
			return new SoftNinePatchDrawable(this, bitmap, np, padding);
		}
		return new SoftBitmapDrawable(this, bitmap);
	}

	private Drawable createSoftDrawable(String file, TypedValue value, int id) {
		Drawable dr = null;

		Rect padding = new Rect();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScreenDensity = DENSITY_DEVICE;
		// Decoding keeps source pixel size; the drawables scale by density instead.
		opts.inScaled = false;
		// A fresh Options has inDensity 0, so this runs whenever a TypedValue is given;
		// TypedValue.DENSITY_DEFAULT becomes 160 and DENSITY_NONE leaves 0. A file path passes no
		// TypedValue, so inDensity stays 0.
		if (opts.inDensity == 0 && value != null) {
			final int density = value.density;
			if (density == TypedValue.DENSITY_DEFAULT) {
				opts.inDensity = DisplayMetrics.DENSITY_DEFAULT;
			} else if (density != TypedValue.DENSITY_NONE) {
				opts.inDensity = density;
			}
		}
		if (opts.inTargetDensity == 0) {
			opts.inTargetDensity = getDisplayMetrics().densityDpi;
		}
		SoftBitmap.BitmapRef ref = new SoftBitmap.BitmapRef();
		SoftBitmap bm;
		if (file != null) {
			bm = SoftBitmap.create(file, padding, opts, ref);
		} else {
			bm = SoftBitmap.create(this, id, padding, opts, ref);
		}
		if (bm != null) {
			byte[] np = ref.hard.getNinePatchChunk();
			// Without a valid chunk the padding is dropped and a plain bitmap drawable is made.
			if (np == null || !NinePatch.isNinePatchChunk(np)) {
				np = null;
				padding = null;
			}
			dr = drawableFromSoftBitmap(bm, np, padding);
		}
		return dr;
	}

	private Drawable originLoadDrawable(TypedValue value, int id) {
		return null;
	}

	private static Drawable softLoadDrawable(TypedValue value, int id) {
		Drawable dr;

		// Only string values not ending in ".xml" are decoded here; all others go to
		// originLoadDrawable, which returns null.
		if (value.type == TypedValue.TYPE_STRING) {
			final String file = value.string.toString();
			if (file.endsWith(".xml")) {
				dr = instance.originLoadDrawable(value, id);
			} else {
				dr = instance.createSoftDrawable(null, value, id);
				if (dr != null) {
					dr.setChangingConfigurations(value.changingConfigurations);
				}
			}
		} else {
			dr = instance.originLoadDrawable(value, id);
		}
		return dr;
	}

	public static  Drawable get(int id) {
		if (instance == null) {
			throw new NotFoundException("resources not initialized!");
		}
		return instance.getDrawable(id);
	}

	public static  Drawable get(String file) {
		if (instance == null) {
			throw new NotFoundException("resources not initialized!");
		}
		return instance.createSoftDrawable(file, null, 0);

	}

}
