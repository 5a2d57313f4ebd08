/*
 * Body of the session's send thread; it ticks about every 100 ms until the session's running flag
 * is false. Each tick holds the session lock. The first tick sends the initial request and
 * connects; later ticks check the response timeout and the delay threshold. Every tick then
 * reconnects if the client is missing or silent too long and resends the pending request when its
 * period has passed.
 */
package com.talbevan.piratesfight.client.message;

import com.talbevan.piratesfight.client.logger.Logger;

class SendLoop implements Runnable {

    final NetworkSession session;
    private boolean first;

    SendLoop(NetworkSession session) {
        this.session = session;
        this.first = true;
    }

    @Override
    public void run() {
        while (true) {
            // stop() clears running and interrupts this thread, which cuts short the sleep, so the
            // loop ends on its next check.
            if (!session.running) {
                break;
            }

            long now = 0;
            try {
                synchronized (session.lock) {
                    now = session.now();

                    if (first) {
                        first = false;
                        // The request is sent before reconnect while client is still null, so it
                        // is only stored as pending; reconnect then sends it on the new client.
                        session.sendRequest(session.requestProvider.createInitialRequest());
                        session.reconnect(session.selectParams(), now);

                        session.lastResponseTime = now;
                        session.resendPeriod = session.currentParams.getResendDelay();
                    } else {
                        if (now - session.lastResponseTime > session.timeout) {
                            // Stopping before the callback makes the loop end and stops the client
                            // before the application reacts to the timeout.
                            session.stop();
                            session.callbacks.onConnectionTimeout();
                            break;
                        }

                        // The delay and resume callbacks fire only when the state flips, not on
                        // every tick.
                        if (now - session.lastResponseTime > session.delayThreshold) {
                            if (!session.responseDelayed) {
                                session.responseDelayed = true;
                                session.callbacks.onResponseDelayed();
                            }
                        } else if (session.responseDelayed) {
                            session.responseDelayed = false;
                            session.callbacks.onResponseResumed();
                        }
                    }

                    // Example with UDP_DEFAULT: if lastReceiveTime is 1000 and clientRestartTime
                    // is 5000, the client is rebuilt on the first tick after now passes 6000.
                    if (session.client == null || session.lastReceiveTime + session.currentParams.getClientRestartTime() < now) {
                        session.reconnect(session.selectParams(), now);
                    }

                    // Resend the pending request with a growing period.
                    if (session.pendingRequest != null && session.lastRequestTime + session.resendPeriod <= now) {
                        // Example with UDP_DEFAULT: a request sent at 0 is resent on the first
                        // tick at 500 or later, and the period becomes 510; the next resend comes
                        // at least 510 later, and so on, until a response resets the period.
                        session.resendPeriod += session.currentParams.getRepeatPeriodIncreaseStep();
                        session.lastRequestTime = now;
                        if (session.client != null) {
                            session.client.sendRequest(session.pendingRequest);
                        }
                    }
                }
            } catch (Throwable e) {
                // Any failure in a tick is logged and the loop carries on with the next tick.
                Logger.trace("At repeatedSend", e);
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
    }

}
