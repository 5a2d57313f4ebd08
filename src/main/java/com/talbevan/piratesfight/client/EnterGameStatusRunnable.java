/*
 * Acts on an enter-game status on the UI thread. On OK it stores the location bounds, location
 * type and binary protocol ports in PrefsStore, picks the tutorial or battle activity class from
 * Spring, and starts it. SHIP_NOT_RECOVERY launches the ship again with the repair price, and
 * SHIP_NOT_RECOVERY_NO_MONEY opens the repair dialog. The location, team and host errors show a
 * localized notification. Every non-OK case listed hides TabsMainActivity's progress, and a status
 * not listed does nothing.
 */
package com.talbevan.piratesfight.client;

import android.content.Intent;
import android.view.View;

import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.net.PrefsStore;

class EnterGameStatusRunnable implements Runnable {
    private final EnterGameResponseCallback callback;
    private final EnterGameResponse response;

    EnterGameStatusRunnable(EnterGameResponseCallback callback, EnterGameResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        // A null status makes this enum switch throw NullPointerException.
        switch (response.getStatus()) {
            case OK:
                // All seven values are stored before startActivity is called.
                PrefsStore.putValue("LocationMinX", response.getLocationMinX());
                PrefsStore.putValue("LocationMaxX", response.getLocationMaxX());
                PrefsStore.putValue("LocationMinZ", response.getLocationMinZ());
                PrefsStore.putValue("LocationMaxZ", response.getLocationMaxZ());
                // The type is stored by ordinal, so reordering that enum's constants changes what
                // a stored number means.
                PrefsStore.putValue("LocationType", response.getLocationType().ordinal());
                PrefsStore.putValue("BINARY_PROTOCOL_TCP_PORT", response.getTcpPort());
                PrefsStore.putValue("BINARY_PROTOCOL_UDP_PORT", response.getUdpPort());

                Intent intent;

                // The tutorial activity is chosen only when the response is a tutorial and
                // constValue is 0. A tutorial response with a nonzero constValue opens the battle
                // activity instead.
                if (response.isTutor() && SpringConstants.constValue==0) {
                    intent = new Intent(callback.activity, Spring.getInstance().getTutorActivity());
                } else {
                    intent = new Intent(callback.activity, Spring.getInstance().getBattleActivity());
                }

                // On this path the menu is re-enabled and the fleet micro view hidden, and the
                // progress indicator is left unchanged.
                if (callback.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) callback.activity).setMenuEnabled(true);
                    ((TabsMainActivity) callback.activity).getFleetMicroView().setVisibility(View.GONE);
                }

                callback.activity.startActivity(intent);
                break;
            case SHIP_NOT_RECOVERY:
                // The ship is launched again with location 0 and the LAST_LOCATION source, passing
                // along the repair price from the response.
                callback.controller.launchShip(callback.activity, 0L, EnterGameSource.LAST_LOCATION, response.getPriceRepair());
                if (callback.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) callback.activity).setProgressVisible(false);
                }
                break;
            case SHIP_NOT_RECOVERY_NO_MONEY:
                callback.controller.showRepairDialog(callback.activity);
                if (callback.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) callback.activity).setProgressVisible(false);
                }
                break;
            case LOCATION_NOT_FOUND:
                PiratesFightApp.getInstance().showNotification(callback.activity, callback.controller.resources.getString(R.string.locationNotFound));
                if (callback.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) callback.activity).setProgressVisible(false);
                }
                break;
            case LOCATION_IS_FULL:
                PiratesFightApp.getInstance().showNotification(callback.activity, callback.controller.resources.getString(R.string.locationIsFull));
                if (callback.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) callback.activity).setProgressVisible(false);
                }
                break;
            case TEAM_IS_FULL:
                PiratesFightApp.getInstance().showNotification(callback.activity, callback.controller.resources.getString(R.string.teamIsFull));
                if (callback.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) callback.activity).setProgressVisible(false);
                }
                break;
            case ERROR_OPENING_LOCATION:
                PiratesFightApp.getInstance().showNotification(callback.activity, callback.controller.resources.getString(R.string.ErrorOpeningLocation));
                if (callback.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) callback.activity).setProgressVisible(false);
                }
                break;
            case WRONG_HOST:
                PiratesFightApp.getInstance().showNotification(callback.activity, callback.controller.resources.getString(R.string.wrongHost));
                if (callback.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) callback.activity).setProgressVisible(false);
                }
                break;
            // SHIP_LEVEL shows no message and only hides the progress indicator.
            case SHIP_LEVEL:
                if (callback.activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) callback.activity).setProgressVisible(false);
                }
                break;
        }
    }
}
