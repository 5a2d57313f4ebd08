/*
 * Sends a two-byte command over the given connection and flushes so it is sent. It then blocks
 * reading one boolean reply and passes it to the check listener.
 */
package com.talbevan.casinosdk.net.vip;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

public class CheckVipTask extends ServerRequestTask {

    public CheckVipTask(CheckVipResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write((byte) 59);
        connection.write((byte) 60);
        connection.flush();
        ((CheckVipResponseListener)responseListener).onCheckVipResponse(connection.readBoolean());
    }
}
