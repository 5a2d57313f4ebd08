/*
 * Static helpers for the on-device resource store. They find or create the external "resources"
 * folder, open files in it, list its contents as ResourceFile entries with md5 values from the
 * goods cache, unpack zip packs into it and delete stale sibling folders. The path helpers work on
 * "/"-separated strings. The external-storage helpers return null or log on failure instead of
 * throwing, while unpackZip throws IOException.
 */
package com.talbevan.piratesfight.client.bean.resource;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.talbevan.piratesfight.client.net.StorageManager;
import com.talbevan.piratesfight.client.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils {

    /**
     * erasePath cuts paths after this folder name, and clearOldStorageRoots deletes sibling
     * folders whose names contain it.
     */
    public static final String STORAGE_ROOT_PREFIX = "resources";

    /**
     * Returns parent/name after creating it and any missing parents; the File is returned whether
     * or not mkdirs succeeded.
     */
    public static File createDir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Deletes depth-first, children before their folder, because File.delete does not remove a
     * non-empty directory.
     */
    public static void delete(File folder) {
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            for (File file : files) {
                delete(file);
            }
        }
        folder.delete();
    }

    /**
     * Adds an empty .nomedia marker so Android's media scanner skips the folder. Null or
     * non-directory input is ignored, and a failed create is only logged.
     */
    public static void skipMedia(File file) {
        if (file == null || !file.isDirectory()) {
            return;
        }
        File noMedia = new File(file, ".nomedia");
        if (!noMedia.exists()) {
            try {
                noMedia.createNewFile();
            } catch (IOException e) {
                Logger.error("skipMedia", e);
            }
        }
    }

    /**
     * Returns everything before the last "/": "a/b/c.png" gives "a/b", and "c.png" gives "".
     */
    public static String pathDir(String str) {
        int place = str.lastIndexOf("/");
        if (place != -1) {
            str = str.substring(0, place);
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Returns the part after the last "/": "a/b/c.png" gives "c.png", and a string with no "/"
     * comes back unchanged.
     */
    public static String nameFile(String str) {
        int place = str.lastIndexOf("/");
        if (place != -1) {
            str = str.substring(place + 1);
        }
        return str;
    }

    /**
     * Drops the first folder and the extension, then appends ".png": for "flags/ru.jpg", start is
     * 6 and end is 8, giving "ru.png". With no slash start is 0, and with no dot the string is
     * returned unchanged.
     */
    public static String convertFlag(String str) {
        int start = str.indexOf("/") + 1;
        int end = str.lastIndexOf(".");
        if (start != -1 && end != -1) {
            str = str.substring(start, end) + ".png";
        }
        return str;
    }

    /**
     * Walks p recursively into a flat list with one ResourceFile per plain file, named relative to
     * "resources/" by erasePath. That relative name is the md5Map key, so a file missing from the
     * map gets a null md5.
     */
    public static ArrayList listArray(String p, Map md5Map) {
        ArrayList alList = new ArrayList();
        String[] lista = new File(p).list();
        for (int i = 0; i < lista.length; i++) {
            File f = new File(p + "/" + lista[i]);
            if (f.isFile()) {
                String name = erasePath(p + "/" + lista[i]);
                alList.add(new ResourceFile(name, f.length(), (String) md5Map.get(name)));
            } else {
                alList.addAll(listArray(p + "/" + lista[i], md5Map));
            }
        }
        return alList;
    }

    public static ArrayList listArray(String p) {
        return listArray(p, StorageManager.getInstance().getGoodsCache().getMd5Map());
    }

    /**
     * Removes everything up to and including "resources/", so "/x/resources/ui/a.png" becomes
     * "ui/a.png".
     */
    public static String erasePath(String p) {
        int plase = p.indexOf(STORAGE_ROOT_PREFIX + "/");
        StringBuffer sb = new StringBuffer(p);
        sb.delete(0, plase + (STORAGE_ROOT_PREFIX + "/").length());
        return sb.toString();
    }

    /**
     * Deletes each sibling directory of curStorageRoot whose name contains "resources", except
     * curStorageRoot itself.
     */
    public static void clearOldStorageRoots(File curStorageRoot) {
        File[] files = curStorageRoot.getParentFile().listFiles();
        for (File file : files) {
            String name = file.getName();
            if (!file.isDirectory() || file.equals(curStorageRoot) || !name.contains(STORAGE_ROOT_PREFIX)) {
                continue;
            }
            FileUtils.delete(file);
        }
    }

    /**
     * Create external directory
     */
    public static File createExternalDir(Context context, String part) {
        File appDir = null;
        // Mounted and read-only states are both accepted; in any other state appDir stays null and
        // the method returns null.
        String state = Environment.getExternalStorageState();
        if (state != null && (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))) {
            // From API 8 the app-specific external folder is used. Older versions build <external
            // storage>/<package name>/<part> by hand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                appDir = context.getExternalFilesDir(part);
            } else {
                File externalDir = Environment.getExternalStorageDirectory();
                File appRootDir = createDir(externalDir, context.getPackageName());
                appDir = createDir(appRootDir, part);
            }
        }
        skipMedia(appDir);
        return appDir;
    }

    public static InputStream getExternalFile(Context context, String fileName) {
        InputStream inputStream = null;
        // Returns null when storage is unavailable or the file cannot be opened, and the open
        // failure is logged. The caller must close the stream it gets.
        try {
            File resources = createExternalDir(context, STORAGE_ROOT_PREFIX);
            if (resources == null) {
                return null;
            }
            inputStream = new FileInputStream(resources.toString() + "/" + fileName);
        } catch (IOException e) {
            Logger.error("getExternalFile", e);
        }
        return inputStream;
    }

    /**
     * Takes the text after the last dot of the final path segment: "dir/a.tar.gz" gives "gz", and
     * "dir.v2/README" gives "".
     */
    public static String getFileExtention(String path) {
        String fullName = path.substring(path.lastIndexOf("/") + 1, path.length());
        int place = fullName.lastIndexOf(".");
        if (place != -1) {
            fullName = fullName.substring(place + 1);
        } else {
            fullName = "";
        }
        return fullName;
    }

    /**
     * Распоковывает pack в переданный unzipDir
     *
     * @param pack zip
     * @param unzipDir основная папка
     */
    static public void unpackZip(File pack, String unzipDir) throws IOException {
        ZipFile zf = new ZipFile(pack);
        try {
            // The first pass creates folders for directory entries and queues file entries, so no
            // file is written until every folder entry exists.
            Enumeration e = zf.entries();
            LinkedList<ZipEntry> unzipList = new LinkedList<ZipEntry>();
            while (e.hasMoreElements()) {
                ZipEntry ze = (ZipEntry) e.nextElement();

                if (ze.isDirectory()) {
                    File dirs = resolveEntry(unzipDir, ze.getName());
                    // mkdir makes only one level; the parent folders of each file are made with
                    // mkdirs in the second pass.
                    dirs.mkdir();
                } else {
                    unzipList.add(ze);
                }
            }
            // The second pass makes each file's parent folders, then copies its bytes in 1024-byte
            // chunks until read returns -1.
            for (ZipEntry zipEntry : unzipList) {
                InputStream is = zf.getInputStream(zipEntry);
                try {
                    String dir = pathDir(zipEntry.getName());
                    if (dir.length() > 0) {
                        File files = resolveEntry(unzipDir, dir);
                        if (!files.exists()) {
                            files.mkdirs();
                        }
                    }

                    OutputStream fout = new FileOutputStream(resolveEntry(unzipDir, zipEntry.getName()));
                    try {
                        byte[] b = new byte[1024];
                        int n;
                        while ((n = is.read(b)) >= 0) {
                            fout.write(b, 0, n);
                        }
                    } finally {
                        fout.close();
                    }
                } finally {
                    is.close();
                }
            }
        } finally {
            zf.close();
        }
    }

    /**
     * Every entry path passes through here. Both paths are made canonical, and unless the target
     * is unzipDir or lies beneath it an IOException aborts the unpack, as for an entry named
     * "../x".
     */
    private static File resolveEntry(String unzipDir, String entryName) throws IOException {
        String basePath = new File(unzipDir + "/").getCanonicalPath();
        // The trailing separator stops a sibling such as "/a/res2" from passing as a child of
        // "/a/res" on a plain prefix match.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        File target = new File(unzipDir + "/" + entryName);
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
        return target;
    }
}
