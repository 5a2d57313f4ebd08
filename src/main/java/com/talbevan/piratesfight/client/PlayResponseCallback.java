package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.PlayResponse;

/**
* Callback class for PlayResponse messages after ShipBlockResponse processing
*/
class PlayResponseCallback implements ResponseCallback {

    /** 
     * Constructor 
     * @param resultRunnable ShipBlockResultRunnable instance
     */
    PlayResponseCallback(final ShipBlockResultRunnable resultRunnable) {
        runnable = resultRunnable;
    }

	/* (non-Javadoc)
	 * @see ResponseCallback#onResponse(Object)
	 */
    public void onResponse(final Object bean) {
        // The bean must be a PlayResponse, otherwise ClassCastException is thrown.
        handlePlay((PlayResponse) bean);
    }

    /**
     * @param playResponse PlayResponse to process
     */
    public void handlePlay(final PlayResponse playResponse) {
        // This is called directly, not through runOnUiThread, so it runs on whichever thread
        // delivers the response.
        runnable.callback.helper.requestLocations(runnable.callback.activity, playResponse.getLocationID(), EnterGameSource.PLAY);
    }

	/* (non-Javadoc)
	 * @see ResponseCallback#onError(com.talbevan.piratesfight.client.bean.ErrorResponse)
	 */
    public void onError(ErrorResponse response) {
        // Errors are posted to the UI thread because they show notifications and touch views.
        runnable.callback.activity.runOnUiThread(new PlayErrorRunnable(this, response));
    }

    /** Instance of ShipBlockResultRunnable class */
    final ShipBlockResultRunnable runnable;
}
