/*
 * Thread whose run only calls UdpClientFactory.initialize, so that setup happens off the thread
 * that starts it.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.message.UdpClientFactory;

class ServerInitThread extends Thread {

    final StartActivity activity;

    ServerInitThread(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UdpClientFactory.initialize();
    }
}
