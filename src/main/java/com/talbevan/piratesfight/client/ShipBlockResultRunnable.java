/*
 * Acts on the server's ship-block answer on the UI thread, taking activity, helper, location and
 * source from the ShipBlockCallback. A blocked ship gets a yes/no confirmation dialog, and a
 * broken ship goes to launchShip with the repair price. Otherwise the entry source picks the next
 * step. For a tutorial play it sends a PlayRequest whose PlayResponseCallback keeps this runnable
 * to reach the callback later.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.client.ShipBlockResponse;
import com.talbevan.piratesfight.client.bean.game.PlayRequest;
import com.talbevan.piratesfight.client.bean.game.PlayResponse;
import com.talbevan.piratesfight.client.net.PrefsStore;

/**
* Runnable class for processing ShipBlockResponse messages
*/
class ShipBlockResultRunnable implements Runnable {

    /** 
     * Constructor 
     * @param shipBlockCallback ShipBlockCallback instance
     * @param shipBlock ShipBlockResponse instance to process
     */
    ShipBlockResultRunnable(final ShipBlockCallback shipBlockCallback, final ShipBlockResponse shipBlock) {
        callback = shipBlockCallback;
        response = shipBlock;
    }

    public void run() {
        // Blocked is checked before broken, so a response reporting both only shows the
        // confirmation dialog.
        if (response.isShipBlock()) {
            final Dialog dialog = new Dialog(callback.activity, R.style.MyDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.confirm_dialog);
            // The close, yes and no listeners each hold this runnable and the dialog, so they can
            // dismiss it and reach the callback's activity and helper.
            dialog.findViewById(R.id.close).setOnClickListener(new CloseNotCompleteDialogListener(this, dialog));

            ((TextView) dialog.findViewById(R.id.title)).setText(callback.helper.resources.getString(R.string.notCompleteLocation));
            dialog.findViewById(R.id.yes).setOnClickListener(new YesNotCompleteListener(this, dialog));
            dialog.findViewById(R.id.no).setOnClickListener(new NoNotCompleteListener(this, dialog));
            // Showing is skipped while the activity is finishing, to avoid opening a window for an
            // activity that is closing.
            if (!callback.activity.isFinishing()) {
                dialog.show();
            }
        } else if (response.isShipBroken()) {
            callback.helper.launchShip(callback.activity, callback.locationId, callback.source, response.getPriceRepair());
        } else {
            // The source recorded when the entry began selects what follows; any source without
            // its own case goes to enterGameDirect.
            switch (callback.source) {
                case AUTOFIGHT:
                    callback.helper.showAutoFightDialog(callback.activity);
                    break;
                case PLAY_QUEST:
                    callback.helper.requestLocations(callback.activity, callback.locationId, EnterGameSource.PLAY_QUEST);
                    break;
                case PLAY:
                    callback.helper.requestPlay(callback.activity);
                    break;
                case PLAY_TUTOR:
                    final PlayRequest playRequest = new PlayRequest();
                    // The tutor battle level is stored as the current tutor location before the
                    // request is queued, and the same value is put into the request.
                    PrefsStore.putValue("CURRENT_TUTOR_LOCATION", callback.clientData.getTutorBattleLevel());
                    playRequest.setTutorBattleLevel(callback.clientData.getTutorBattleLevel());
                    // The request is queued on the helper's serverConnection, and its result comes
                    // back through PlayResponseCallback, which holds this runnable.
                    callback.helper.serverConnection.enqueue(new RequestTask(ServerConnection.playUrl, playRequest,
                            PlayResponse.class, new PlayResponseCallback(this)));
                    break;
                default:
                    callback.helper.enterGameDirect(callback.activity);
                    break;
            }
        }
    }

    /** instance of ShipBlockCallback class */
    final ShipBlockCallback callback;

    /** instance of ShipBlockResponse class */
    final ShipBlockResponse response;
}
