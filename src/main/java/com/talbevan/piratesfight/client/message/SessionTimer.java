/*
 * Connection tester owned by one session. When the tester reports completion through logFinished,
 * it starts the session's send thread after the base logging; a session stopped by then does not
 * start it.
 */
package com.talbevan.piratesfight.client.message;

import com.talbevan.piratesfight.client.message.nettest.ConnectionTester;

class SessionTimer extends ConnectionTester {

    final NetworkSession owner;

    SessionTimer(NetworkSession owner, long timeout, String host, int udpPort, int tcpPort, String secret) {
        super(timeout, host, udpPort, tcpPort, secret);
        this.owner = owner;
    }

    @Override
    protected void logFinished() {
        super.logFinished();
        owner.startSendThread();
    }

}
