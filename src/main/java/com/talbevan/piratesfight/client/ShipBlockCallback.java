package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ShipBlockResponse;

/**
* callback class for ShipBlockResponse messages
*/
class ShipBlockCallback implements ResponseCallback {

    /** 
     * Constructor 
     * @param fightDialogHelper FightDialogHelper instance
     * @param activity Activity instance
     * @param locationId Id of selected location
     * @param source Source which has called game entrance wizard
     * @param cd ClientData instance
     */
    ShipBlockCallback(final FightDialogHelper fightDialogHelper, final Activity activity, final long locationId, final EnterGameSource source, final ClientData cd) {
        // All entry parameters are kept, so the result runnable can continue the flow for the same
        // location and source.
        helper = fightDialogHelper;
        this.activity = activity;
        this.locationId = locationId;
        this.source = source;
        clientData = cd;
    }

	/* (non-Javadoc)
	 * @see ResponseCallback#onResponse(Object)
	 */
    public void onResponse(final Object bean) {
        // The bean must be a ShipBlockResponse. Any other type throws ClassCastException on the
        // thread that delivers the response.
        handleShipBlock((ShipBlockResponse) bean);
    }

    /**
     * @param response ShipBlockResponse to process
     */
    public void handleShipBlock(final ShipBlockResponse response) {
        // Handling is posted to the UI thread because the result runnable builds dialogs and
        // touches views.
        activity.runOnUiThread(new ShipBlockResultRunnable(this, response));
    }

	/* (non-Javadoc)
	 * @see ResponseCallback#onError(com.talbevan.piratesfight.client.bean.ErrorResponse)
	 */
    public void onError(ErrorResponse response) {
        // Errors are also posted to the UI thread, since they show notifications and change the
        // progress indicator.
        activity.runOnUiThread(new ShipBlockErrorRunnable(this, response));
    }

    /** Instance of FightDialogHelper class */
    final FightDialogHelper helper;

    /** Activity instance */
    final Activity activity;

    /** Id of selected location */
    final long locationId;

    /** Source which has called game entrance wizard */
    final EnterGameSource source;

    /**instance of ClientData class */
    final ClientData clientData;
}
