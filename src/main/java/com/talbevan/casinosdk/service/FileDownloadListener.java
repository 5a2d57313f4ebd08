/*
 * Download progress callbacks: a start, progress as done out of full, and a finish.
 */
package com.talbevan.casinosdk.service;

public interface FileDownloadListener {
    void onStartDownload();
    void onDownload(int full, int done);
    void onFinishDownload();
}
