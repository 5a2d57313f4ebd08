/*
 * Keeps decoded bitmaps from files or resources behind soft references, so the garbage collector
 * may reclaim them and they are decoded again on demand. Two static maps, one keyed by file path
 * and one by resource id, hold a BitmapDesc per source with its current soft reference and
 * padding, and both synchronized load methods read and update them. loadFrom does the decoding,
 * and each SoftBitmap remembers its source and options so get() can run load again after its
 * reference is cleared.
 */
package com.talbevan.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class SoftBitmap {

    /**
     * Cache entry per source; the padding is stored so a cache hit can fill the caller's padding
     * without decoding.
     */
    static final class BitmapDesc {
        SoftReference ref;
        Rect padding;
    }

    /**
     * Result of a load: hard holds the bitmap strongly so it cannot be cleared before the caller
     * uses it, and soft is the shared reference stored in the cache.
     */
    static final class BitmapRef {
        public SoftReference soft;
        public Bitmap hard;
    }

    private static final HashMap fileMap;
    private static final SparseArray resMap;
    private static final BitmapHolder holder;
    static {
        fileMap = new HashMap();
        resMap = new SparseArray();
        // The holder budget is a quarter of the heap limit, e.g. 64 MiB when maxMemory() reports
        // 256 MiB.
        holder = new BitmapHolder(Runtime.getRuntime().maxMemory()/4);
    }

    /**
     * Decodes from the file when filename is non-null, otherwise from resource resid; returns null
     * when the decoder yields nothing or any exception is thrown, which is only logged.
     */
    private static Bitmap loadFrom(String filename, Resources res, int resid, Rect padding, BitmapFactory.Options opts) {
        Bitmap ret = null;
        InputStream in = null;
        try {
            if (filename != null)
                in = new FileInputStream(filename);
            else
                in = res.openRawResource(resid, new TypedValue());

            try {
                ret = BitmapFactory.decodeStream(in, padding, opts);
            } catch (OutOfMemoryError e) {
                Log.w("Bitmap", "Bitmap OutOfMemoryError, release hard references and try again.");
                // After an OutOfMemoryError the holder is cleared and a collection is requested
                // before one retry; a second OutOfMemoryError is an Error, so the catch below does
                // not take it.
                holder.clear();
                System.gc();
                // The first decode consumed the stream, so it is closed and reopened from the same
                // source.
                in.close();
                in = filename != null ? new FileInputStream(filename) : res.openRawResource(resid, new TypedValue());
                ret = BitmapFactory.decodeStream(in, padding, opts);
            }

            // Each decoded bitmap is registered with the holder, keyed by the file path or the
            // full resource name.
            if (ret != null)
                holder.add(ret, filename != null ? filename : res.getResourceName(resid));
        } catch (Exception e) {
            Log.w("Bitmap", "SoftBitmap.loadFrom: " + e.toString());
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (Exception e) {
                }
        }

        return ret;
    }

    /**
     * Copies cached padding into the caller's rect first, and decodes only when there is no entry
     * or its soft reference was cleared; on decode failure it returns null and leaves the map
     * untouched. A new entry copies the padding, an existing one is updated only when a rect was
     * passed, and the caller's BitmapRef is reused when given.
     */
    private static synchronized BitmapRef load(String filename, Rect padding, BitmapFactory.Options opts, BitmapRef ref) {
        BitmapDesc desc = (BitmapDesc) fileMap.get(filename);
        if (desc != null && padding != null)
            padding.set(desc.padding);
        Bitmap bitmap = desc == null ? null : (Bitmap) desc.ref.get();
        if (bitmap == null) {
            bitmap = loadFrom(filename, null, 0, padding, opts);
            if (bitmap == null)
                return null;

            if (desc == null) {
                desc = new BitmapDesc();
                desc.padding = new Rect(padding);
                fileMap.put(filename, desc);
            } else if (padding != null)
                desc.padding.set(padding);
            desc.ref = new SoftReference(bitmap);
        }

        if (ref == null)
            ref = new BitmapRef();

        ref.hard = bitmap;
        ref.soft = desc.ref;
        return ref;
    }

    /**
     * Same steps as the file variant, keyed only by resource id, so two Resources objects asking
     * for one id share an entry.
     */
    private static synchronized BitmapRef load(Resources res, int id, Rect padding, BitmapFactory.Options opts, BitmapRef ref) {
        BitmapDesc desc = (BitmapDesc) resMap.get(id);
        if (desc != null && padding != null)
            padding.set(desc.padding);
        Bitmap bitmap = desc == null ? null : (Bitmap) desc.ref.get();
        if (bitmap == null) {
            bitmap = loadFrom(null, res, id, padding, opts);
            if (bitmap == null)
                return null;

            if (desc == null) {
                desc = new BitmapDesc();
                desc.padding = new Rect(padding);
                resMap.put(id, desc);
            } else if (padding != null)
                desc.padding.set(padding);
            desc.ref = new SoftReference(bitmap);
        }

        if (ref == null)
            ref = new BitmapRef();

        ref.hard = bitmap;
        ref.soft = desc.ref;
        return ref;
    }

    /**
     * Returns null when decoding fails. The SoftBitmap keeps only the soft reference; a BitmapRef
     * passed in comes back with hard set, holding the bitmap strongly for the caller.
     */
    public static SoftBitmap create(String filename, Rect padding, BitmapFactory.Options opts, BitmapRef ref) {
        BitmapRef br = load(filename, padding, opts, ref);
        return br == null ? null : new SoftBitmap(br.soft, filename, opts);
    }

    public static SoftBitmap create(Resources res, int id, Rect padding, BitmapFactory.Options opts, BitmapRef ref) {
        BitmapRef br = load(res, id, padding, opts, ref);
        return br == null ? null : new SoftBitmap(br.soft, res, id, opts);
    }

    /**
     * Drops only the path entry, so the next load of that file decodes again; SoftBitmaps already
     * created keep their reference.
     */
    public synchronized static void removeBitmap(String filename) {
        fileMap.remove(filename);
    }

    private SoftReference ref;
    private BitmapFactory.Options sourceOpts;
    private String sourceFile;
    private Resources resources;
    private int sourceResId;

    private SoftBitmap(SoftReference ref, String filename, BitmapFactory.Options opts){
        this.ref = ref;
        this.sourceFile = filename;
        this.sourceOpts = opts;
    }

    private SoftBitmap(SoftReference ref, Resources res, int id, BitmapFactory.Options opts){
        this.ref = ref;
        this.resources = res;
        this.sourceResId = id;
        this.sourceOpts = opts;
    }

    public SoftReference getRef() {
        return ref;
    }

    /**
     * On a cleared reference, reloads through the shared cache with no padding rect, so cached
     * padding is left as is, and adopts the new shared soft reference. Returns null if reloading
     * fails or throws; the error is logged.
     */
    public Bitmap get() {
        Bitmap bitmap = null;
        try {
            bitmap = (Bitmap) ref.get();
            if (bitmap == null) {
                BitmapRef ref;
                if (sourceFile != null)
                    ref = load(sourceFile, null, sourceOpts, null);
                else
                    ref = load(this.resources, this.sourceResId, null, sourceOpts, null);
                this.ref = ref.soft;
                bitmap = ref.hard;
            }
        } catch (Exception e) {
            Log.e("Bitmap", e.toString(), e);
        }
        return bitmap;
    }

}
