package com.obvovia.np.client;

/**
 * Callback for one response class; the client calls it on its reader thread.
 */
public interface ResponseListener<T> {
    void onResponse(T object);
}
