/*
 * Saves one downloaded resource stream under the external resources directory, unpacking it there
 * when the requested name is a zip. Any directory or file name that resolves outside the resources
 * root is rejected first. Each success bumps downloadedCount, lets the activity check for
 * completion and requests the next pending file over the same connection. An IOException or a
 * network error clears the pending list and sets stopped, which ends the chain.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipException;

class ResourceDownloadCallback extends StreamResponseCallback {

    final StartActivity activity;
    /**
     * Connection handed back to downloadNextFile so the next file is fetched through it.
     */
    final ServerConnection onDone;
    final StringBuilder resourceDir;
    final StringBuilder resourceName;
    final StringBuilder resourceFileName;

    /**
     * The names arrive as StringBuilders and are read by concatenation or toString only once the
     * stream comes in.
     */
    ResourceDownloadCallback(StartActivity startActivity, StringBuilder dir, StringBuilder fileName, StringBuilder zipFileName, ServerConnection serverConnection) {
        activity = startActivity;
        resourceDir = dir;
        resourceName = fileName;
        resourceFileName = zipFileName;
        onDone = serverConnection;
    }

    @Override
    public void onResponse(Object obj) {
        handleStream((InputStream) obj);
    }

    @Override
    public void handleStream(InputStream stream) {
        File file = null;
        FileOutputStream stream1 = null;
        int writedSize = -1;

        try {

            File base = FileUtils.createExternalDir(activity, "resources");
            // Canonical paths resolve .. and symbolic links, so a name such as ../x is caught
            // before any directory is made; when base is null the check is skipped.
            if (base != null && (!isInside(base, new File(base + "/" + resourceDir))
                    || !isInside(base, new File(base + "/" + resourceDir + "/" + resourceName)))) {
                throw new IOException("invalid resource path: " + resourceDir + "/" + resourceName);
            }
            File dir = FileUtils.createExternalDir(activity, "resources/" + resourceDir);
            if (dir != null) {
                file = new File(dir + "/" + resourceName);

                // A directory sitting where the file belongs is removed so FileOutputStream can
                // create the file.
                if (file.isDirectory()) {
                    FileUtils.delete(file);
                }

                stream1 = new FileOutputStream(file);
                // The byte count is used only in the error logs; it stays -1 if the copy did not
                // complete.
                writedSize = activity.copyStream(stream, stream1);
                stream1.close();
                activity.downloadedCount.getAndIncrement();
                // The extension comes from resourceFileName, not resourceName, so the saved file
                // is treated as an archive when the requested name ends in zip.
                if (FileUtils.getFileExtention(resourceFileName.toString()).equals("zip")) {
                    StringBuilder builder1 = new StringBuilder();
                    builder1.append(FileUtils.createExternalDir(activity, "resources").toString()).append("/");
                    try {
                        FileUtils.unpackZip(file, builder1.toString() + resourceDir);
                    } catch (ZipException e) {
                        Logger.error("resource downloads ZipException:"
                                + (file != null ? file.getAbsolutePath() + " exists:" + file.exists() + " canRead:" + file.canRead() + " length:" + file.length()
                                : "") + " | writedSize:" + writedSize, e, false);
                    }
                    // the archive is removed whether or not it could be unpacked
                    file.delete();
                }
                // Completion is checked after each file, and the next download starts only while
                // pendingFiles still has entries.
                activity.checkDownloadComplete();
                if (!activity.pendingFiles.isEmpty()) {
                    activity.downloadNextFile(onDone);
                }
            } else {
                activity.showStatusRes(R.string.cant_create_external_dir);
                Logger.error("dir is null", "");
            }
        } catch (IOException e) {
            activity.showStatusText(e.getLocalizedMessage());
            Logger.error("resource downloads zipFile:"
                    + (file != null ? file.getAbsolutePath() + " exists:" + file.exists() + " canRead:" + file.canRead() + " length:" + file.length()
                    : "") + " | writedSize:" + writedSize, e);
            // Clearing the queue and setting stopped ends the chain, since no further
            // downloadNextFile call is made from this path.
            activity.pendingFiles.clear();
            activity.stopped = true;
        } finally {
            // Closes the stream again when an exception struck before the close in the try; a
            // second close of a FileOutputStream has no effect.
            if (stream1 != null) {
                try {
                    stream1.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * True when target is base itself or lies below it; the separator suffix keeps a sibling such
     * as resources2 from matching resources.
     */
    private static boolean isInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        activity.showStatusRes(R.string.error_connection);
        // errorResponse may be null here, in which case an empty message is logged.
        if (errorResponse != null) {
            Logger.error("resource downloads on error", errorResponse.getMessage());
        } else {
            Logger.error("resource downloads on error", "");
        }
        activity.pendingFiles.clear();
        activity.stopped = true;
    }
}
