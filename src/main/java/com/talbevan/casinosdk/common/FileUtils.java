package com.talbevan.casinosdk.common;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * Where the downloaded assets live; the engine reads its files from the same root.
     */
    public static File dir = new File(Environment.getExternalStorageDirectory(), "temp");

    private FileUtils() {
    }
}
