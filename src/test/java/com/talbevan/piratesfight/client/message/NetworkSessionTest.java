/*
 * Tests NetworkSession's transport choice against a localhost port that was freed just before, so
 * connection attempts to it are refused. ProbeSession overrides settings and client creation. Each
 * transport type it creates goes into the shared created queue, and a connection timeout adds
 * "timeout", so the tests learn what the session did by polling that queue. IdleClient only
 * reports its type, so no traffic flows. Both tests advance the Robolectric system clock by eleven
 * seconds after starting the session and before polling.
 */
package com.talbevan.piratesfight.client.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obvovia.np.client.Request;
import com.obvovia.np.client.ResponseListener;
import com.obvovia.np.client.listener.NPErrorListener;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.IGameResponse;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The battle session picks its transport from the connection test: with no TCP or UDP server
 * answering, it sends over HTTP; stopped during the test, it never starts.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkSessionTest {

    /**
     * JUnit creates a new test instance per test, so each test starts with an empty queue. Polling
     * with a timeout lets a test wait for entries added off its own thread.
     */
    final BlockingQueue created = new LinkedBlockingQueue();

    /** Session on localhost ports where nothing listens; records each transport it creates. */
    class ProbeSession extends NetworkSession implements GameRequestProvider, NetworkCallbacks {
        final int port;

        ProbeSession(int port) {
            super(GameResponse.class, GameRequest.class, 3000, 30000);
            this.port = port;
            // The session is its own request provider and callback target, so the overrides below
            // are what it calls.
            setRequestProvider(this);
            setCallbacks(this);
        }

        protected ConnectionSettings createSettings() {
            // Both ports point at the freed port.
            return new ConnectionSettings("localhost", port, port, "secret");
        }

        protected NetworkClient createClient(TransportType type, NPErrorListener errorListener) {
            // The type is recorded before the client is returned, so even a client that is never
            // started shows up in the queue.
            created.add(type);
            return new IdleClient(type);
        }

        public GameRequest buildRequest(IGameResponse response, boolean firstResponse) {
            return null;
        }

        public GameRequest createInitialRequest() {
            return new GameRequest();
        }

        public void onStarted() {
        }

        public void onSynced() {
        }

        public void onResponseDelayed() {
        }

        public void onResponseResumed() {
        }

        /**
         * The only callback that records anything, so a timeout is distinguishable from a created
         * transport.
         */
        public void onConnectionTimeout() {
            created.add("timeout");
        }
    }

    static class IdleClient implements NetworkClient {
        final TransportType type;

        IdleClient(TransportType type) {
            this.type = type;
        }

        public void registerListener(Class messageClass, ResponseListener listener) {
        }

        public void registerErrorListener(NPErrorListener listener) {
        }

        public void sendRequest(Request request) {
        }

        public void startClient() {
        }

        public void stopClient() {
        }

        public TransportType getType() {
            return type;
        }
    }

    /**
     * Binding to port 0 lets the system pick a free port. Closing the socket right away leaves
     * nothing listening there.
     */
    private static int closedPort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    @Test
    public void failedProbesLeaveHttp() throws Exception {
        ProbeSession session = new ProbeSession(closedPort());
        session.start();
        // A real-time pause before the shadow clock is moved.
        Thread.sleep(300);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
        try {
            // poll returns the earliest entry, so a TCP or UDP client created first, or a timeout,
            // fails this check.
            assertEquals(TransportType.HTTP, created.poll(10, TimeUnit.SECONDS));
        } finally {
            // Stopped in finally, so a failed assert does not leave the session running into the
            // next test.
            session.stop();
        }
    }

    @Test
    public void stopDuringProbeKeepsSessionStopped() throws Exception {
        ProbeSession session = new ProbeSession(closedPort());
        session.start();
        // Stopped right after start, before any clock advance.
        session.stop();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
        // A null after three seconds means no client of any type was created and no timeout was
        // reported.
        assertNull(created.poll(3, TimeUnit.SECONDS));
    }
}
