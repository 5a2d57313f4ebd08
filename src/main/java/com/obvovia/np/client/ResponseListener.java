package com.obvovia.np.client;

/**
 * Callback that receives the response as a plain Object. The interface fixes no type.
 */
public interface ResponseListener {
    void onResponse(Object object);
}
