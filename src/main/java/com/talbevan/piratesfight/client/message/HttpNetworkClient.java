/*
 * Sends game requests as HTTP tasks queued on a ServerConnection and dispatches the results to
 * listeners registered per response class. The connection calls back onResponse or onError; errors
 * are turned into NPError values and sent to every registered error listener. There is no socket
 * to open or close, so start and stop do nothing.
 */
package com.talbevan.piratesfight.client.message;

import com.obvovia.np.client.Request;
import com.obvovia.np.client.ResponseListener;
import com.obvovia.np.client.listener.NPError;
import com.obvovia.np.client.listener.NPErrorListener;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.GameResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpNetworkClient implements NetworkClient, ResponseCallback {

    private ServerConnection client;

    private List errorListeners = new ArrayList();
    /**
     * Keyed by the exact message class; registering a class again replaces its listener, and a
     * null listener means responses of that class are dropped.
     */
    private Map listeners = new HashMap();


    public HttpNetworkClient(ServerConnection client) {
        this.client = client;
    }

    @Override
    public void registerListener(Class messageClass, ResponseListener listener) {
        listeners.put(messageClass, listener);
    }

    @Override
    public void registerErrorListener(NPErrorListener listener) {
        errorListeners.add(listener);
    }

    @Override
    public void sendRequest(Request request) {
        // Each request becomes one task posting request.getValue() to ServerConnection.gameUrl and
        // expecting a GameResponse, with this object as the callback.
        RequestTask req = new RequestTask(ServerConnection.gameUrl, request.getValue(), GameResponse.class, this);
        client.enqueue(req);
    }

    /**
     * stopClient does nothing either, so tasks already enqueued still run and still reach
     * onResponse.
     */
    @Override
    public void startClient() {
    }

    @Override
    public void stopClient() {
    }

    @Override
    public TransportType getType() {
        return TransportType.HTTP;
    }

    @Override
    public void onResponse(Object response) {
        // Lookup uses getClass(), so a subclass of a registered class finds no listener.
        ResponseListener listener = (ResponseListener) listeners.get(response.getClass());
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        int code;
        // CONNECTION_REFUSED and NO_SESSION both give code 1; every other error type gives -42.
        switch (error.getErrorType()) {
            case CONNECTION_REFUSED:
                code = 1;
                break;
            case NO_SESSION:
                code = 1;
                break;
            default:
                code = -42;
                break;
        }
        // Each listener gets its own NPError instance carrying the same code and message.
        for (int i = 0, size = errorListeners.size(); i < size; i++) {
            ((NPErrorListener) (errorListeners.get(i))).onError(new NPError(code, error.getMessage()));
        }
    }

}
