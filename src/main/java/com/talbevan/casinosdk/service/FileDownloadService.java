/*
 * Asks the server for asset names and sizes, then mirrors those files into the local asset
 * directory. Entries that resolve outside the directory are dropped, and local copies whose size
 * differs are deleted. Missing files are queued on a four-thread pool that streams them from the
 * assets URL. Every entry, whatever its outcome, passes through onFileDone, whose shared counters
 * report progress and fire the finish callback once.
 */
package com.talbevan.casinosdk.service;

import android.util.Log;

import com.obvovia.np.client.Request;
import com.obvovia.np.client.ResponseListener;
import com.talbevan.casinosdk.Settings;
import com.talbevan.casinosdk.common.FileUtils;
import com.talbevan.casinosdk.net.ServerRequestProcessor;
import com.talbevan.casinosdk.net.file.FileNamesRequest;
import com.talbevan.casinosdk.net.file.FileNamesResponse;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public class FileDownloadService {
    /**
     * Lock shared by the scanning loop and every download task, so existence checks, deletions,
     * directory creation and placeholder creation never interleave.
     */
    final static Object DIR_SYNC = new Object();

    /**
     * Calls onStartDownload before the request is queued; all further work happens inside the
     * response listener below.
     */
    public static void download(final FileDownloadListener listener) {
        Request<FileNamesRequest> request = new Request<FileNamesRequest>(FileNamesRequest.class, new FileNamesRequest());
        listener.onStartDownload();
        ServerRequestProcessor.get().addRequest(request, FileNamesResponse.class, new ResponseListener<FileNamesResponse>() {
            @Override
            public void onResponse(FileNamesResponse response) {
                Log.i("S2W", "Files:" + response.getFileNames());
                final String dirPath = FileUtils.dir.toString();
                List<String> files = response.getFileNames();
                List<Long> fileSizes = response.getFileSizes();
                final int innerFilesSize = files.size();
                // Files not yet handled; the one that brings it to 0 finishes the download, so it
                // finishes exactly once, whether a file was skipped, present, fetched or failed.
                final AtomicInteger remainingCount = new AtomicInteger(innerFilesSize);
                final AtomicInteger downloadedCount = new AtomicInteger();
                // Up to four files download at once; a new pool is built for each response.
                ScheduledThreadPoolExecutor threadPoolExecutor =
                        new ScheduledThreadPoolExecutor(4);
                for (int i = 0; i < files.size(); i++) {
                    String file = files.get(i);
                    // fileSizes is read by the same index as files, so both lists must have the
                    // same length and order.
                    long fileSize = fileSizes.get(i);
                    // Names are joined to the directory by plain concatenation, so "a.png" becomes
                    // "/a.png" to keep a separator between them.
                    if (!file.startsWith("/")) {
                        file = "/" + file;
                    }
                    synchronized (DIR_SYNC) {

                        // a local file with a different size is stale and gets downloaded again
                        final File f = new File(dirPath + file);
                        // Canonical paths catch entries such as "/../x" that would land outside
                        // the asset directory; these are logged and counted as done without any
                        // write.
                        if (!isInsideDir(new File(dirPath), f)) {
                            Log.e("S2W", "File outside of directory: " + file);
                            onFileDone(remainingCount, downloadedCount, innerFilesSize, listener);
                            continue;
                        }
                        if (f.exists() &&
                                f.length() != fileSize) {
                            f.delete();
                        }
                        if (!f.exists()) {
                            final String finalFile = file;
                            threadPoolExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    InputStream inputStream = null;
                                    OutputStream outputStream = null;
                                    try {
                                        String directory = f.getPath().substring(0, f.getPath().lastIndexOf("/"));
                                        int len = 0;
                                        byte[] bytes = new byte[256];
                                        // Directories and the empty placeholder are created under
                                        // the lock the scanning loop holds, so this never runs
                                        // between its exists and delete steps.
                                        synchronized (DIR_SYNC) {
                                            File dir = new File(directory);
                                            if (!dir.exists()) {
                                                dir.mkdirs();
                                            }
                                            // finalFile always starts with a slash, so the
                                            // substring is the bare name with that slash, which
                                            // resolves to the same path as f.
                                            File file1 = new File(dir, (finalFile).substring((finalFile).lastIndexOf("/"), (finalFile).length()));
                                            try {
                                                file1.createNewFile();
                                            } catch (IOException e) {
                                                Log.e("S2W", file1.getPath(), e);
                                                throw new IOException(file1.getPath(), e);
                                            }
                                        }
                                        URL url = new URL(Settings.getAssetsUrl() + finalFile);
                                        URLConnection urlConnection = url.openConnection();
                                        urlConnection.setDoInput(true);
                                        inputStream = urlConnection.getInputStream();
                                        outputStream = new FileOutputStream(f);
                                        // len starts at 0 so the loop is entered; each read fills
                                        // up to 256 bytes, and -1 at end of stream ends it without
                                        // a write.
                                        while ((len >= 0)) {
                                            len = inputStream.read(bytes);
                                            if (len >= 0) {
                                                outputStream.write(bytes, 0, len);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // The file is left as it is; a wrong size fetches it
                                        // again on the next start.
                                        Log.e("S2W", finalFile, e);
                                    } finally {
                                        // close swallows its own IOException, so both streams are
                                        // attempted and onFileDone runs on success and failure
                                        // alike.
                                        close(inputStream);
                                        close(outputStream);
                                        onFileDone(remainingCount, downloadedCount, innerFilesSize, listener);
                                    }
                                }
                            });
                        } else {
                            onFileDone(remainingCount, downloadedCount, innerFilesSize, listener);
                        }
                    }
                }
                // Queued downloads still run; the pool's threads end after them.
                threadPoolExecutor.shutdown();
                // With an empty list the loop never reaches onFileDone, so the finish callback is
                // fired here instead.
                if (innerFilesSize == 0) {
                    listener.onFinishDownload();
                }
            }
        });
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("S2W", "", e);
            }
        }
    }

    /**
     * Returns false when a canonical path cannot be computed, so unresolvable entries are treated
     * as outside.
     */
    private static boolean isInsideDir(File base, File f) {
        try {
            String basePath = base.getCanonicalPath();
            // The trailing separator stops a sibling such as "/data/assets2/x" from matching base
            // "/data/assets".
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return f.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            Log.e("S2W", f.getPath(), e);
            return false;
        }
    }

    /**
     * Runs once per listed entry, from the scanning thread or a pool thread, and counts handled
     * entries, not only fetched ones. With three entries, the progress calls carry 1, 2 and 3 out
     * of 3 in some order. onFinishDownload comes after all of them, since it needs every
     * decrement.
     */
    static void onFileDone(AtomicInteger remainingCount, AtomicInteger downloadedCount, int innerFilesSize, FileDownloadListener listener) {
        listener.onDownload(innerFilesSize, downloadedCount.incrementAndGet());
        if (remainingCount.decrementAndGet() == 0) {
            listener.onFinishDownload();
        }
    }


}
