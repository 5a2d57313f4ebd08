/*
 * Runs a game session of numbered requests and responses over UDP, TCP or HTTP, switching
 * transports as needed. start() builds settings and a connection tester; when the tester finishes,
 * SendLoop runs on its own thread, sending the first request, reconnecting, resending and watching
 * for timeouts, while SessionResponseListener accepts responses and sends the next request. Those
 * classes read and write this class's package-private fields, mostly while holding lock.
 * Subclasses supply the connection settings and one client per transport type.
 */
package com.talbevan.piratesfight.client.message;

import android.os.SystemClock;

import com.obvovia.np.client.Request;
import com.obvovia.np.client.ResponseListener;
import com.obvovia.np.client.listener.NPErrorListener;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.message.nettest.ConnectionTester;

public abstract class NetworkSession {

    protected ConnectionSettings settings;

    /**
     * Shared by SendLoop, SessionResponseListener, stop() and startSendThread so that timestamps,
     * the client and the pending request change together.
     */
    final Object lock = new Object();

    volatile boolean running;
    /**
     * Set by stop(); a session stopped while the connection test still runs never starts sending.
     */
    volatile boolean stopped;
    private Thread sendThread;

    /**
     * Last request sent; SendLoop resends it until a new request replaces it, and reconnect sends
     * it again on each new client.
     */
    volatile Request pendingRequest;
    NetworkClient client;
    RepeatSendParams currentParams;

    /**
     * Highest clientRequestIndex accepted so far; the next request carries requestIndex + 1, and
     * responses whose index is not above it are ignored.
     */
    int requestIndex;
    volatile boolean responseDelayed;
    int responseCount;

    long lastServerTact;
    long lastResponseTime;
    long lastRequestTime;
    long lastReceiveTime;

    /**
     * Current wait before a resend; it starts at the params' resendDelay and grows by one step
     * after each resend.
     */
    long resendPeriod;

    GameRequestProvider requestProvider;
    NetworkCallbacks callbacks;

    Class responseClass;
    private Class requestClass;
    int timeout;
    int delayThreshold;
    private ConnectionTester timer;

    public NetworkSession(Class responseClass, Class requestClass, int delayThreshold, int timeout) {
        this.responseClass = responseClass;
        this.requestClass = requestClass;
        this.delayThreshold = delayThreshold;
        this.timeout = timeout;
    }

    public void setRequestProvider(GameRequestProvider requestProvider) {
        this.requestProvider = requestProvider;
    }

    public void setCallbacks(NetworkCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * setRequestProvider and setCallbacks must come first, because onStarted is called here and
     * the provider is used once sending begins.
     */
    public void start() {
        settings = createSettings();
        // Settings are stored before anything else because createClient reads the host and ports
        // from them later.
        timer = new SessionTimer(this, 10000, settings.getHost(), settings.getUdpPort(), settings.getTcpPort(), settings.getSecret());
        // Starting as delayed means onResponseDelayed cannot fire until a delay check has first
        // seen a recent response and reported onResponseResumed.
        responseDelayed = true;
        callbacks.onStarted();
        timer.start();
    }

    /**
     * stopped is never cleared, so a stopped session cannot start its send thread again. SendLoop
     * calls this while holding lock, which works because the monitor is reentrant.
     */
    public void stop() {
        try {
            synchronized (lock) {
                stopped = true;
                running = false;
                if (sendThread != null) {
                    sendThread.interrupt();
                }
                if (client != null) {
                    client.stopClient();
                }
            }
        } catch (Throwable e) {
            Logger.trace("Error while stopping network", e);
        }
    }

    protected abstract ConnectionSettings createSettings();

    protected abstract NetworkClient createClient(TransportType type, NPErrorListener errorListener);

    /**
     * Example: with responseCount 0 or 1 this gives TCP_DEFAULT, and from the second accepted
     * response on it gives UDP_DEFAULT, which reconnect still passes through chooseParams.
     */
    protected RepeatSendParams selectParams() {
        return responseCount < 2 ? RepeatSendParams.TCP_DEFAULT : RepeatSendParams.UDP_DEFAULT;
    }

    void startSendThread() {
        synchronized (lock) {
            if (stopped) {
                return;
            }
            running = true;
            sendThread = new Thread(new SendLoop(this), "RepeatedSendThread");
            sendThread.start();
        }
    }

    /**
     * The request is kept as pendingRequest even when there is no client; the next reconnect then
     * sends it.
     */
    synchronized void sendRequest(GameRequest request) {
        long now = now();
        request.setClientRequestIndex(requestIndex + 1);
        request.setServerLastTact(lastServerTact);
        request.setRequestSentTime(now);

        Request r = this.pendingRequest = new Request(requestClass, request);
        lastRequestTime = now;

        if (client != null) {
            client.sendRequest(r);
        }
    }

    /**
     * Resetting lastReceiveTime starts the params' clientRestartTime again from now, so SendLoop
     * does not restart the new client at once.
     */
    synchronized void reconnect(RepeatSendParams params, long now) {
        lastReceiveTime = now;
        currentParams = chooseParams(params);

        if (client != null) {
            client.stopClient();
        }
        // createClient can return null, for example when there is no session id; client then stays
        // null and SendLoop retries reconnect on its next tick.
        client = createClient(currentParams.getType(), createErrorListener());
        if (client != null) {
            client.registerListener(requestClass, null);
            client.registerListener(responseClass, createResponseListener());

            client.startClient();
            if (pendingRequest != null) {
                client.sendRequest(pendingRequest);
            }
        }
    }

    private ResponseListener createResponseListener() {
        return new SessionResponseListener(this);
    }

    private NPErrorListener createErrorListener() {
        return new SessionErrorListener(this);
    }

    // Falls back from UDP to TCP and then to HTTP until the transport is available.
    RepeatSendParams chooseParams(RepeatSendParams params) {
        // Example: UDP_DEFAULT with UDP unavailable gives TCP_FAST; if TCP is also unavailable the
        // next pass gives HTTP_DEFAULT. Availability comes from the connection tester, so start()
        // must have run.
        while (!timer.isAvailable(params.getType())) {
            switch (params.getType()) {
                case UDP:
                    params = RepeatSendParams.TCP_FAST;
                    break;
                default:
                    params = RepeatSendParams.HTTP_DEFAULT;
                    break;
            }
        }
        return params;
    }

    /**
     * Milliseconds since boot, which do not change when the wall clock is changed; every timestamp
     * in the session is compared against this clock.
     */
    protected long now() {
        return SystemClock.elapsedRealtime();
    }

}
