package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

/**
* Runnable class for processing ErrorResponse messages
*/
class ShipBlockErrorRunnable implements Runnable {

    /** 
     * Constructor 
     * @param shipBlockCallback ShipBlockCallback instance
     * @param errorResponse ErrorResponse to process
     */
    ShipBlockErrorRunnable(final ShipBlockCallback shipBlockCallback, final ErrorResponse errorResponse) {
        callback = shipBlockCallback;
        response = errorResponse;
    }

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
    public void run() {
        // The message is shown and progress hidden before onErrorAction, so the action sees the
        // screen already idle.
        PiratesFightApp.getInstance().showNotification(callback.activity, response.getMessage());
        if (callback.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) callback.activity).setProgressVisible(false);
        }

        ClientUtils.onErrorAction(response, callback.activity);
    }

    /** instance of ShipBlockCallback class */
    final ShipBlockCallback callback;

    /** ErrorResponse to process */
    final ErrorResponse response;
}
