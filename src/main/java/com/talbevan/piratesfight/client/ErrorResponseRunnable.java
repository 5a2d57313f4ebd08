package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

/**
* Runnable class for processing ErrorResponse messages
*/
class ErrorResponseRunnable implements Runnable {

    /** ErrorResponse to process */
    final ErrorResponse response;

    /** 
     * Constructor 
     * @param callback BlockShipEnterCallback instance
     * @param errorResponse ErrorResponse instance to process
     */
    ErrorResponseRunnable(final BlockShipEnterCallback callback, final ErrorResponse errorResponse) {
        owner = callback;
        response = errorResponse;
    }

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
    public void run() {
        // The server message is shown first and onErrorAction runs next. The progress indicator is
        // hidden last, after whatever that action does.
        PiratesFightApp.getInstance().showNotification(owner.listener.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.listener.activity);

        if (owner.listener.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) owner.listener.activity).setProgressVisible(false);
        }
    }

    /**instance of BlockShipEnterCallback class */
    final BlockShipEnterCallback owner;
}
