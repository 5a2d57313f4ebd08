/*
 * Base callbacks shared by the network listeners: task start, task finish and connection failure.
 */
package com.talbevan.casinosdk.net;

public interface ResponseListener {
    void onStartTask();
    void onFinishTask();
    void onConnectException();
}
