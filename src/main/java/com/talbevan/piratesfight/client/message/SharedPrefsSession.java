/*
 * NetworkSession whose connection details come from SharedPreferences and a ServerConnection.
 * Settings take the host from the stored game URL, the UDP and TCP ports from preferences (1088 by
 * default) and the session id as the secret. createClient builds a UDP, TCP or HTTP client for the
 * requested type, and returns null when there is no session id or creation fails, which makes
 * NetworkSession retry later.
 */
package com.talbevan.piratesfight.client.message;

import android.content.SharedPreferences;

import com.obvovia.np.client.listener.NPErrorListener;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.logger.Logger;

public class SharedPrefsSession extends NetworkSession {

    private SharedPreferences preferences;
    private ServerConnection auth;

    public SharedPrefsSession(Class responseClass, Class requestClass, int delayThreshold, int timeout, SharedPreferences preferences, ServerConnection auth) {
        super(responseClass, requestClass, delayThreshold, timeout);
        this.preferences = preferences;
        this.auth = auth;
    }

    @Override
    protected ConnectionSettings createSettings() {
        return new ConnectionSettings(
                getHost(),
                preferences.getInt("BINARY_PROTOCOL_UDP_PORT", 1088),
                preferences.getInt("BINARY_PROTOCOL_TCP_PORT", 1088),
                getSessionId()
        );
    }

    @Override
    protected NetworkClient createClient(TransportType type, NPErrorListener errorListener) {
        NetworkClient client = null;
        try {
            String sessionId = getSessionId();
            // Without a session id no client is built; reconnect then leaves the client null and
            // SendLoop tries again on its next tick.
            if (sessionId == null) {
                Logger.error("JSESSIONID IS NULL", "in Network.createClient()");
            } else {
                switch (type) {
                    case UDP:
                        client = UdpClientFactory.createClient(errorListener, settings.getHost(), settings.getUdpPort(), sessionId);
                        break;
                    case TCP:
                        client = TcpClientFactory.createClient(errorListener, settings.getHost(), settings.getTcpPort(), sessionId);
                        break;
                    case HTTP:
                        // The UDP and TCP factories take the error listener as an argument; the
                        // HTTP client needs it registered separately.
                        client = new HttpNetworkClient(auth);
                        client.registerErrorListener(errorListener);
                        break;
                    default:
                        client = null;
                        Logger.error("Unsupported BinaryClient type ", type.name());
                }
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
        return client;
    }

    private String getHost() {
        String fullHostUrl = preferences.getString("GAME_HOST", ServerConnection.getServerUrl());
        fullHostUrl = fullHostUrl.replaceAll("http://", "");
        int i = fullHostUrl.lastIndexOf(":");
        if (i >= 0) {
            return fullHostUrl.substring(0, i);
        } else {
            return fullHostUrl;
        }
    }

    /**
     * The id from the ServerConnection wins; failing that, the stored JSESSIONID is used and
     * copied into the connection so later calls find it there. The result is null when neither has
     * one.
     */
    private String getSessionId() {
        String sessionId = auth.getSessionId();
        if (sessionId == null) {
            sessionId = preferences.getString("JSESSIONID", null);
            if (sessionId != null) {
                auth.setSessionId(sessionId);
            }
        }
        return sessionId;
    }

}
