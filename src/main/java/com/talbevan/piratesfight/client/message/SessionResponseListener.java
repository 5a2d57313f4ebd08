/*
 * Handles responses for a NetworkSession: filters out stale ones, updates the session's timing and
 * counters, builds the next request through the provider and sends it. At the second accepted
 * response it moves the session to UDP when that transport is available and reports the session as
 * synced.
 */
package com.talbevan.piratesfight.client.message;

import com.obvovia.np.client.ResponseListener;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.logger.Logger;

class SessionResponseListener implements ResponseListener {

    final NetworkSession session;

    SessionResponseListener(NetworkSession session) {
        this.session = session;
    }

    @Override
    public void onResponse(Object response) {
        // A stopped session takes no more responses: over HTTP each answer to a request still
        // queued would send the next request, for ever.
        if (session.stopped) {
            return;
        }
        // Any other message type is logged as an error and dropped.
        if (session.responseClass.isInstance(response)) {
            GameResponse gameResponse = (GameResponse) response;
            // Resends can bring several answers to one request; only the first answer carrying an
            // index above requestIndex is accepted, and a null index is never accepted.
            if (gameResponse.getClientRequestIndex() != null && gameResponse.getClientRequestIndex() > session.requestIndex) {
                synchronized (session.lock) {
                    long now = session.now();
                    session.lastResponseTime = now;
                    session.lastReceiveTime = now;
                    session.requestIndex = gameResponse.getClientRequestIndex();
                    session.lastServerTact = gameResponse.getServerLastTact();
                    // The request was answered, so the resend spacing goes back to its starting
                    // value for the next request.
                    session.resendPeriod = session.currentParams.getResendDelay();
                    session.responseCount++;

                    // responseCount is raised first, so firstResponse is true exactly once.
                    GameRequest request = session.requestProvider.buildRequest(gameResponse, session.responseCount == 1);

                    // After the second response switch to UDP if it is available.
                    if (session.responseCount == 2) {
                        // chooseParams can fall back from UDP, so this reconnects only when the
                        // transport it would end up on differs from the current one.
                        if (session.client.getType() != session.chooseParams(RepeatSendParams.UDP_DEFAULT).getType()) {
                            session.reconnect(RepeatSendParams.UDP_DEFAULT, now);
                        }
                        session.callbacks.onSynced();
                        session.responseDelayed = false;
                    }

                    // reconnect has already resent the old pending request; sending the new one
                    // here replaces it as pendingRequest.
                    if (request != null) {
                        session.sendRequest(request);
                    }
                }
            }
        } else {
            Logger.error(new Exception("Response " + response.getClass() + " is not supported"));
        }
    }

}
