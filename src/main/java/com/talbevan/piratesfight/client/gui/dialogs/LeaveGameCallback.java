/*
 * Handles the reply to a leave-game request. A successful reply is cast and handed to onLeaveGame.
 * An error is posted to the activity's UI thread as an ErrorResponseRunnable.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.LeaveGameResponse;

class LeaveGameCallback implements ResponseCallback {


    final FightResultPanel screen;

    LeaveGameCallback(FightResultPanel screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object object) {
        // Any other response type makes this cast throw ClassCastException.
        LeaveGameResponse response = (LeaveGameResponse) object;
        onLeaveGame(response);
    }

    public void onLeaveGame(LeaveGameResponse response) {
    }


    @Override
    public void onError(ErrorResponse response) {
        screen.activity.runOnUiThread(new ErrorResponseRunnable(this, response));
    }
}
