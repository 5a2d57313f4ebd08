/*
 * Pairs a held bitmap with its byte size and name as one entry of BitmapHolder's eviction queue.
 */
package com.talbevan.core;

import android.graphics.Bitmap;

final class BitmapItem {

    public Bitmap bitmap;
    public long size;
    public String name;

    public BitmapItem(Bitmap bitmap, int size, String name) {
        this.bitmap = bitmap;
        this.size = size;
        this.name = name;
    }

}
