package com.talbevan.casinosdk.common;

import java.io.File;

public class FileUtils {

    /**
     * Where the downloaded assets live; the engine reads its files from the same root.
     */
    public static File dir = new File("/mnt/sdcard/temp/");

    private FileUtils() {
    }
}
