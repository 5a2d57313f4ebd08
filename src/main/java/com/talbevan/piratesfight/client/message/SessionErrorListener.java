/*
 * Logs each library error at trace level and returns false without changing the session.
 * Reconnects after errors come only from SendLoop's checks on silence and missing clients.
 */
package com.talbevan.piratesfight.client.message;

import com.obvovia.np.client.listener.NPError;
import com.obvovia.np.client.listener.NPErrorListener;
import com.talbevan.piratesfight.client.logger.Logger;

class SessionErrorListener implements NPErrorListener {

    final NetworkSession session;

    SessionErrorListener(NetworkSession session) {
        this.session = session;
    }

    @Override
    public boolean onError(NPError error) {
        Logger.trace("NPError" + error);
        return false;
    }
}
