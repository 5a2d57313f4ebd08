/*
 * Applies a repair result on the UI thread. On OK it saves the ship's auto-repair choice, sets the
 * local ship to full health with a zero repair price, and continues with the battle, auto-fight,
 * quest or tutorial play request the repair was for, or otherwise with enterBlockShip. NO_MONEY
 * opens the repair dialog, and ERROR shows the status name.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.client.ShipRepairResponse;
import com.talbevan.piratesfight.client.bean.game.PlayRequest;
import com.talbevan.piratesfight.client.bean.game.PlayResponse;
import com.talbevan.piratesfight.client.currency.AutoRepairPrefs;

class ShipRepairStatusRunnable implements Runnable {
    final ShipRepairCallback callback;
    private final ShipRepairResponse response;

    ShipRepairStatusRunnable(ShipRepairCallback callback, ShipRepairResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        switch (response.getShipRepairStatus()) {
            case OK:
                AutoRepairPrefs.setAutoRepairEnabled(callback.activity, callback.ship.getId(), callback.forceRepair);

                // The local ship object is updated here, so the helper's next step sees it at full
                // health.
                callback.ship.setCurrentHealth(callback.ship.getMaxHealth());
                callback.ship.setPriceRepair(0);

                if (callback.mode == EnterGameSource.PLAY) {
                    callback.controller.startBattle(callback.activity);
                } else if (callback.mode == EnterGameSource.AUTOFIGHT) {
                    callback.controller.startAutoFight(callback.activity);
                } else if (callback.mode == EnterGameSource.PLAY_QUEST) {
                    callback.controller.startQuest(callback.activity, callback.locationId);
                } else if(callback.mode == EnterGameSource.PLAY_TUTOR) {
                    // The tutorial level is read from the app's client data at this point rather
                    // than kept in the callback.
                    PlayRequest request = new PlayRequest();
                    request.setTutorBattleLevel(PiratesFightApp.getInstance().getClientData().getTutorBattleLevel());

                    // The response goes to PlayAfterRepairCallback, which is given this runnable
                    // to reach the helper and activity.
                    callback.controller.serverConnection.enqueue(
                            new RequestTask(ServerConnection.playUrl,
                                            request,
                                            PlayResponse.class,
                                            new PlayAfterRepairCallback(this)));
                } else {
                    // Any other mode, such as LAST_LOCATION, ends here with enterBlockShip and
                    // false.
                    callback.controller.enterBlockShip(callback.activity, false);
                }
                break;
            case NO_MONEY:
                callback.controller.showRepairDialog(callback.activity);
                break;
            case ERROR:
                // The notification shows the raw enum constant name rather than a localized
                // string.
                PiratesFightApp.getInstance().showNotification(callback.activity, response.getShipRepairStatus().name());
                break;
        }
    }
}
