package com.talbevan.casinosdk.service;

import android.util.Log;

import com.obvovia.np.client.Request;
import com.obvovia.np.client.ResponseListener;
import com.talbevan.casinosdk.common.FileUtils;
import com.talbevan.casinosdk.net.ServerRequestProcessor;
import com.talbevan.casinosdk.net.file.FileNamesRequest;
import com.talbevan.casinosdk.net.file.FileNamesResponse;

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
    final static Object DIR_SYNC = new Object();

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
                final AtomicInteger downloadCount = new AtomicInteger();
                final AtomicInteger downloadedCount = new AtomicInteger();
                ScheduledThreadPoolExecutor threadPoolExecutor =
                        new ScheduledThreadPoolExecutor(4);
                for (int i = 0; i < files.size(); i++) {
                    String file = files.get(i);
                    long fileSize = fileSizes.get(i);
                    downloadCount.incrementAndGet();
                    if (!file.startsWith("/")) {
                        file = "/" + file;
                    }
                    synchronized (DIR_SYNC) {

                        // a local file with a different size is stale and gets downloaded again
                        final File f = new File(dirPath + file);
                        if (!isInsideDir(new File(dirPath), f)) {
                            Log.e("S2W", "File outside of directory: " + file);
                            downloadCount.decrementAndGet();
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
                                    try {
                                        String directory = f.getPath().substring(0, f.getPath().lastIndexOf("/"));
                                        int len = 0;
                                        byte[] bytes = new byte[256];
                                        synchronized (DIR_SYNC) {
                                            File dir = new File(directory);
                                            if (!dir.exists()) {
                                                dir.mkdirs();
                                            }
                                            File file1 = new File(dir, (finalFile).substring((finalFile).lastIndexOf("/"), (finalFile).length()));
                                            try {
                                                file1.createNewFile();
                                            } catch (IOException e) {
                                                Log.e("S2W", file1.getPath(), e);
                                                throw new IOException(file1.getPath(), e);
                                            }
                                        }
                                        URL url = new URL("http://assets.example:8010/resources/assets/" + finalFile);
                                        URLConnection urlConnection = url.openConnection();
                                        urlConnection.setDoInput(true);
                                        InputStream inputStream = urlConnection.getInputStream();
                                        OutputStream outputStream = new FileOutputStream(f);
                                        while ((len >= 0)) {
                                            len = inputStream.read(bytes);
                                            if (len >= 0) {
                                                outputStream.write(bytes, 0, len);
                                            }
                                        }
                                        downloadedCount.incrementAndGet();
                                        listener.onDownload(innerFilesSize, downloadedCount.get());
                                        downloadCount.decrementAndGet();
                                        checkIfFinish(downloadCount, downloadedCount, innerFilesSize, listener);
                                    } catch (Exception e) {
                                        Log.e("S2W", "", e);
                                    }
                                }
                            });
                        } else {
                            downloadedCount.incrementAndGet();
                            listener.onDownload(innerFilesSize, downloadedCount.get());
                            downloadCount.decrementAndGet();
                        }
                    }
                }
                checkIfFinish(downloadCount, downloadedCount, innerFilesSize, listener);

            }
        });
    }

    private static boolean isInsideDir(File base, File f) {
        try {
            String basePath = base.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return f.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            Log.e("S2W", f.getPath(), e);
            return false;
        }
    }

    static void checkIfFinish(AtomicInteger downloadCount, AtomicInteger downloadedCount, int innerFilesSize, FileDownloadListener listener) {
        if (downloadCount.get() == 0 && downloadedCount.get() == innerFilesSize) {
            listener.onFinishDownload();
        }
    }


}
