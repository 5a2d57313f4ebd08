/*
 * Writes the same first byte as the check task with a different second byte and flushes. It then
 * blocks for one boolean reply and hands it to the set listener.
 */
package com.talbevan.casinosdk.net.vip;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

public class SetVipTask extends ServerRequestTask {

    public SetVipTask(SetVipResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write((byte) 59);
        connection.write((byte) 61);
        connection.flush();
        ((SetVipResponseListener)responseListener).onSetVipResponse(connection.readBoolean());

    }
}
