/*
 * Keeps strong references to recently added bitmaps within a byte budget. When a new bitmap would
 * go over the budget, the oldest entries are dropped first, queue style.
 */
package com.talbevan.core;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.LinkedList;

public class BitmapHolder {

    private static final boolean LOG = false;

    private long maxSize = 0;
    private long size = 0;
    private final LinkedList<BitmapItem> items = new LinkedList<BitmapItem>();

    public BitmapHolder(long maxSize) {
        Log.i("Bitmap", String.format("BitmapHolder size set to %d bytes", maxSize));
        this.maxSize = maxSize;
    }

    public void add(Bitmap b, String name) {
        BitmapItem item = null;
        // The byte size is estimated as row stride times height.
        int s = b.getRowBytes() * b.getHeight();

        // Evicts from the head until the new bitmap fits. The isEmpty guard lets a single bitmap
        // larger than maxSize still be added, leaving size above the budget. E.g. with maxSize 100
        // and entries of 60 and 30, adding 50 drops the 60 and leaves 30 + 50 = 80.
        while(size + s > maxSize && !items.isEmpty()) {
            item = items.removeFirst();
            size -= item.size;
        }

        size += s;
        item = new BitmapItem(b, s, name);

        items.addLast(item);
    }

    public void clear() {
        size = 0;
        items.clear();
    }

}
