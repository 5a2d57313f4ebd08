/*
 * Response callback attached to the leave-game request; each successful reply is cast to
 * LeaveGameResponse and forwarded to handleLeaveGameResponse.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.LeaveGameResponse;

class LeaveGameCallback implements ResponseCallback {

    final LeaveGameClickListener owner;

    LeaveGameCallback(LeaveGameClickListener o) {
        owner = o;
    }

    @Override
    public void onError(ErrorResponse error) {

    }

    @Override
    public void onResponse(Object object) {
        // The cast holds because the request is enqueued with LeaveGameResponse.class.
        handleLeaveGameResponse((LeaveGameResponse) object);
    }

    public void handleLeaveGameResponse(LeaveGameResponse response) {
    }

}
