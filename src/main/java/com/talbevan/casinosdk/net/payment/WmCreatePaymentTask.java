/*
 * Creates a payment with command bytes 42 and 46, sending the wallet and then the sum, and gives
 * the listener both the one-byte result and the reason string that follows it.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

public class WmCreatePaymentTask extends ServerRequestTask {

    private String wallet;
    private int sum;

    public WmCreatePaymentTask(WmCreatePaymentResponseListener responseListener, String wallet, int sum) {
        super(responseListener);
        this.wallet = wallet;
        this.sum = sum;
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write((byte) 42);
        connection.write((byte) 46);
        connection.writeString(wallet);
        connection.writeInt2(sum);
        connection.flush();
        // Both reply fields are read before the callback, so the stream sits past this reply even
        // if the listener ignores the reason.
        int message = connection.read();
        String reason = connection.readString();
        ((WmCreatePaymentResponseListener) responseListener).onResponse(message, reason);
    }
}
