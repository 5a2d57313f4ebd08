/*
 * Builds UDP clients that share one static ParserManager, set up lazily with the authorization and
 * game request and response classes. Each client gets host, port, a packet length of 900, the
 * error listener, an authorization request carrying the session id, and NetworkLogSender for
 * library logs. Failures, including an UnknownHostException from the client's constructor, are
 * logged and give null, which NetworkSession treats as having no client.
 */
package com.talbevan.piratesfight.client.message;

import com.obvovia.np.client.listener.NPErrorListener;
import com.obvovia.np.client.udp.UDPClientConfig;
import com.obvovia.serialize.AuthorizationRequest;
import com.obvovia.serialize.AuthorizationResponse;
import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.ParserManager;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.logger.Logger;

public class UdpClientFactory {

    private static ParserManager parserManager;
    private static boolean initialized = false;


    /**
     * If anything here throws, initialized stays false, so the next createClient call tries the
     * whole setup again.
     */
    public static void initialize() {
        try {
            MarshalingConfig config = new MarshalingConfig();
            parserManager = new ParserManager(config);
            parserManager.initialize();

            parserManager.initializeClass(AuthorizationRequest.class);
            parserManager.initializeClass(AuthorizationResponse.class);

            parserManager.initializeClass(GameRequest.class);
            parserManager.initializeClass(GameResponse.class);


            initialized = true;
        } catch (Exception e) {
            Logger.error("Error BinaryUDPClientFactory.init", e);
        }
    }

    /**
     * Two checks in a row: the first runs setup lazily, and the second skips building a client
     * when that setup failed.
     */
    public static UdpNetworkClient createClient(NPErrorListener errorListener, String host, int port, String sessionId) {
        if (!initialized) {
            initialize();
        }
        if (initialized) {
            try {
                UDPClientConfig config = new UDPClientConfig();
                config.setServerHost(host);
                config.setServerPort(port);

                config.setUdpPackageLength(900);

                // The variable name says tcp, but it holds a UdpNetworkClient.
                UdpNetworkClient tcpClient = new UdpNetworkClient(config);
                tcpClient.setParserManager(parserManager);
                tcpClient.initializeClass(AuthorizationRequest.class, null);
                tcpClient.initializeClass(AuthorizationResponse.class, null);

                // The error listener is set here because UdpNetworkClient.registerErrorListener
                // does nothing.
                tcpClient.setErrorListener(errorListener);

                AuthorizationRequest authRequest = new AuthorizationRequest();
                authRequest.setSessionId(sessionId);
                tcpClient.setAuthorizationRequest(authRequest);

                tcpClient.setLogSender(new NetworkLogSender());

                return tcpClient;
            } catch (Exception e) {
                Logger.trace("**************************** ERROR");
                e.printStackTrace();
                Logger.error("Error creating BinaryTCPClient", e);
            }
        }
        return null;
    }
}
