package com.obvovia.np.client.listener;

public interface NPErrorListener {
    /**
     * @return true to reconnect, false to stop the client
     */
    boolean onError(NPError error);
}
