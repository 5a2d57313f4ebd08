/*
 * Base for one request run by ServerRequestProcessor: subclasses implement process, and the three
 * hooks pass start, finish and connection failure on to the listener given at construction.
 */
package com.talbevan.casinosdk.net;

import com.talbevan.casinosdk.Connection;

import java.io.IOException;

public abstract class ServerRequestTask {
    protected ResponseListener responseListener;

    protected ServerRequestTask(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void onStartTask() {
        responseListener.onStartTask();
    }

    public void onFinishTask() {
        responseListener.onFinishTask();
    }

    /**
     * processing the data from connection
     */
    abstract public void process(Connection connection) throws IOException;

    protected void onConnectException() {
        responseListener.onConnectException();
    }
}
