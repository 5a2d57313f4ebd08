package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

/**
* Runnable class for processing ErrorResponse messages after PlayResponse processing
*/
class PlayErrorRunnable implements Runnable {

    /** 
     * Constructor 
     * @param playCallback PlayResponseCallback instance
     * @param response ErrorResponse to process
     */
    PlayErrorRunnable(final PlayResponseCallback playCallback, final ErrorResponse response) {
        callback = playCallback;
        this.response = response;
    }

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
    public void run() {
        // Order is notification, then hiding progress, then onErrorAction. The error action
        // therefore runs with progress already hidden.
        PiratesFightApp.getInstance().showNotification(callback.runnable.callback.activity, response.getMessage());

        if (callback.runnable.callback.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) callback.runnable.callback.activity).setProgressVisible(false);
        }

        ClientUtils.onErrorAction(response, callback.runnable.callback.activity);
    }

    /** instance of PlayResponseCallback class */
    final PlayResponseCallback callback;

    /** ErrorResponse to process */
    final ErrorResponse response;
}
