package com.talbevan.piratesfight.client.message;

/**
 * Session events that NetworkSession and its send loop report to the application.
 */
public interface NetworkCallbacks {

    void onStarted();

    void onSynced();

    void onResponseDelayed();

    void onResponseResumed();

    void onConnectionTimeout();

}
