package com.talbevan.casinosdk.common;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Full-screen backgrounds of the casino screens and slot machines. The proportion (width over
 * height) is read from the downloaded texture; until it is there, DEFAULT_PROPORTION is used.
 */
public enum Background {
    MENU("textures/ui/menu_background.jpg"),
    SLOT_AZTEC("textures/slot/background_aztec.jpg"),
    SLOT_FRUIT("textures/slot/background_fruit.jpg"),
    SLOT_BAR("textures/slot/background_bar.jpg"),
    SLOT_EGYPT("textures/slot/background.jpg");

    public static final float DEFAULT_PROPORTION = 800f / 480f;

    private final String texture;

    Background(String texture) {
        this.texture = texture;
    }

    public String getTexture(Context context) {
        return texture;
    }

    public float getProportion(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(FileUtils.dir, texture).getPath(), options);
        if (options.outWidth > 0 && options.outHeight > 0) {
            return (float) options.outWidth / options.outHeight;
        }
        return DEFAULT_PROPORTION;
    }
}
