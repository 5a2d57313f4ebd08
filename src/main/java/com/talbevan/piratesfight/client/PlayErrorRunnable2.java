/*
 * Posted to the UI thread by PlayResponseCallback2 on error. Because run already executes on the
 * UI thread, runOnUiThread runs ErrorDialogRunnable at once.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;

class PlayErrorRunnable2 implements Runnable {
    final PlayResponseCallback2 callback;
    final ErrorResponse response;

    PlayErrorRunnable2(PlayResponseCallback2 callback, ErrorResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        callback.activity.runOnUiThread(new ErrorDialogRunnable(this));
    }
}
