/*
 * Sends a payment-creation request carrying a phone and a sum over the shared Connection, and
 * hands the server's single boolean reply to the listener.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

public class A1CreatePaymentTask extends ServerRequestTask {

    private int sum;
    private String phone;

    public A1CreatePaymentTask(A1CreatePaymentResponseListener responseListener, String phone, int sum) {
        super(responseListener);
        this.phone = phone;
        this.sum = sum;
    }

    @Override
    public void process(Connection connection) throws IOException {
        // Two command bytes open the request, and the phone goes before the sum, so the server
        // must read the fields in that order.
        connection.write((byte) 42);
        connection.write((byte) 47);
        connection.writeString(phone);
        connection.writeInt2(sum);
        connection.flush();
        ((A1CreatePaymentResponseListener) responseListener).onResponse(connection.readBoolean());
    }
}
