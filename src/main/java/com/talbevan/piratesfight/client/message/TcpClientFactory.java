/*
 * Builds TCP clients that share one static ParserManager, which is set up lazily with the
 * authorization and game request and response classes. Each client is configured with host, port
 * and fixed timing values, given the error listener, and made to authorize with the session id,
 * logging the reply through AuthResponseLogger. Failures are logged and give null, which
 * NetworkSession treats as having no client.
 */
package com.talbevan.piratesfight.client.message;

import com.obvovia.np.client.NPClientConfig;
import com.obvovia.np.client.listener.NPErrorListener;
import com.obvovia.serialize.AuthorizationRequest;
import com.obvovia.serialize.AuthorizationResponse;
import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.ParserManager;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.logger.Logger;

public class TcpClientFactory {

	private static ParserManager parserManager;
	private static boolean initialized = false;


	/**
	 * If anything here throws, initialized stays false, so the next createClient call tries the
	 * whole setup again with a new ParserManager.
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
			Logger.error("Error BinaryTCPClientFactory.init", e);
		}
	}
	
	/**
	 * Two checks in a row: the first runs setup lazily, and the second skips building a client
	 * when that setup failed.
	 */
	public static TcpNetworkClient createClient(NPErrorListener errorListener, String host, int port, String sessionId) {
		if (!initialized) {
			initialize();
		}
		if (initialized) {
			try {
                NPClientConfig config = new NPClientConfig();
                config.setHost(host);
                config.setPort(port);
                // Reconnection period 1000, socket timeout 10000 and connect timeout 5000 are
                // passed to the library unchanged, so their units are those the library defines.
                config.setReconnectionPeriod(1000);
                config.setSoTimeout(10000);
                config.setSocketConnectTimeout(5000);

                TcpNetworkClient tcpClient = new TcpNetworkClient(config);
				tcpClient.setParserManager(parserManager);
				tcpClient.initialize();
                // The authorization classes are registered with null listeners before
                // setAuthorizationRequest installs the listener for the response.
                tcpClient.initializeClass(AuthorizationRequest.class, null);
                tcpClient.initializeClass(AuthorizationResponse.class, null);

                tcpClient.setErrorListener(errorListener);

				AuthorizationRequest authRequest = new AuthorizationRequest();
				authRequest.setSessionId(sessionId);
                // The session id from SharedPrefsSession goes into the authorization request;
                // AuthResponseLogger only logs the server's reply.
                tcpClient.setAuthorizationRequest(authRequest, AuthorizationResponse.class, new AuthResponseLogger());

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
