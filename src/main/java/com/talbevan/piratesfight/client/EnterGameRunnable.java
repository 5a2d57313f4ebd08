/*
 * Applies the server's enter-game result on the UI thread, reaching the activity, helper and
 * location id through the BlockShipEnterCallback's listener. On OK it stores the location bounds,
 * location type and protocol ports in PrefsStore and starts either the tutor or the battle
 * activity. The two repair statuses hand off to the helper's launch and repair dialogs. Most other
 * statuses show a localized notification, and SHIP_LEVEL only clears progress. Each listed non-OK
 * status hides the progress indicator of a TabsMainActivity host.
 */
package com.talbevan.piratesfight.client;

import android.content.Intent;
import android.view.View;

import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.net.PrefsStore;

/**
* Runnable class for processing EnterGameResponse messages
*/
class EnterGameRunnable implements Runnable {

    /** EnterGameResponse to process */
    final EnterGameResponse response;

    /** 
     * Constructor 
     * @param callback BlockShipEnterCallback instance
     * @param enterGameResponse EnterGameResponse instance to process
     */
    EnterGameRunnable(final BlockShipEnterCallback callback, final EnterGameResponse enterGameResponse) {
        owner = callback;
        response = enterGameResponse;
    }

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
    public void run() {

        // A status that matches none of the cases does nothing, which leaves any progress
        // indicator as it is.
        switch (response.getStatus()) {
            case OK:
                // These values are written before startActivity, so they are already in PrefsStore
                // when the launched activity exists.
                PrefsStore.putValue("LocationMinX", response.getLocationMinX());
                PrefsStore.putValue("LocationMaxX", response.getLocationMaxX());
                PrefsStore.putValue("LocationMinZ", response.getLocationMinZ());
                PrefsStore.putValue("LocationMaxZ", response.getLocationMaxZ());
                // The location type is stored as its enum ordinal, so reordering that enum changes
                // what stored values mean.
                PrefsStore.putValue("LocationType", response.getLocationType().ordinal());
                PrefsStore.putValue("BINARY_PROTOCOL_TCP_PORT", response.getTcpPort());
                PrefsStore.putValue("BINARY_PROTOCOL_UDP_PORT", response.getUdpPort());
                Intent intent;
                // The tutor activity is chosen only when the response is a tutorial and
                // SpringConstants.constValue is 0. With any other value, even tutorial entries go
                // to the battle activity.
                if (response.isTutor() && SpringConstants.constValue == 0) {
                    intent = new Intent(owner.listener.activity, Spring.getInstance().getTutorActivity());
                } else {
                    intent = new Intent(owner.listener.activity, Spring.getInstance().getBattleActivity());
                }
                // On a TabsMainActivity host the menu is re-enabled and the fleet micro view
                // hidden before leaving. The progress indicator is not touched on this path.
                if (owner.listener.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.listener.activity).setMenuEnabled(true);
                    ((TabsMainActivity) owner.listener.activity).getFleetMicroView().setVisibility(View.GONE);
                }
                owner.listener.activity.startActivity(intent);
                break;
            case SHIP_NOT_RECOVERY:
                // The response's repair price goes to launchShip with PLAY as the source, whatever
                // source began the entry.
                owner.listener.helper.launchShip(owner.listener.activity, owner.listener.locationId, EnterGameSource.PLAY, response.getPriceRepair());
                if (owner.listener.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.listener.activity).setProgressVisible(false);
                }
                break;
            case SHIP_NOT_RECOVERY_NO_MONEY:
                // showRepairDialog receives only the activity and no price.
                owner.listener.helper.showRepairDialog(owner.listener.activity);
                if (owner.listener.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.listener.activity).setProgressVisible(false);
                }
                break;
            case LOCATION_NOT_FOUND:
                // Each failure status maps to its own string resource, read through the helper's
                // resources.
                PiratesFightApp.getInstance().showNotification(owner.listener.activity, owner.listener.helper.resources.getString(R.string.locationNotFound));
                if (owner.listener.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.listener.activity).setProgressVisible(false);
                }
                break;
            case LOCATION_IS_FULL:
                PiratesFightApp.getInstance().showNotification(owner.listener.activity, owner.listener.helper.resources.getString(R.string.locationIsFull));
                if (owner.listener.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.listener.activity).setProgressVisible(false);
                }
                break;
            case TEAM_IS_FULL:
                PiratesFightApp.getInstance().showNotification(owner.listener.activity, owner.listener.helper.resources.getString(R.string.teamIsFull));
                if (owner.listener.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.listener.activity).setProgressVisible(false);
                }
                break;
            case ERROR_OPENING_LOCATION:
                PiratesFightApp.getInstance().showNotification(owner.listener.activity, owner.listener.helper.resources.getString(R.string.ErrorOpeningLocation));
                if (owner.listener.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.listener.activity).setProgressVisible(false);
                }
                break;
            case WRONG_HOST:
                PiratesFightApp.getInstance().showNotification(owner.listener.activity, owner.listener.helper.resources.getString(R.string.wrongHost));
                if (owner.listener.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.listener.activity).setProgressVisible(false);
                }
                break;
            // SHIP_LEVEL shows no message here; it only clears the progress indicator.
            case SHIP_LEVEL:
                if (owner.listener.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) owner.listener.activity).setProgressVisible(false);
                }
                break;
        }
    }

    /** Instance of BlockShipEnterCallback class */
    final BlockShipEnterCallback owner;
}
