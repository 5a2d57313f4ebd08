/*
 * Submits a take-out request of sum to wallet under command bytes 62 and 63, and gives the
 * one-byte server status to the listener.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

public class MoneyTakeOutRequestAddTask extends ServerRequestTask {

    private int sum;
    private String wallet;


    public MoneyTakeOutRequestAddTask(MoneyTakeOutRequestAddResponseListener responseListener, int sum, String wallet) {
        super(responseListener);
        this.sum = sum;
        this.wallet = wallet;
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write((byte) 62);
        connection.write((byte) 63);
        // Here the sum is written before the wallet, the reverse of WmCreatePaymentTask, so the
        // order must match what this command's server side reads.
        connection.writeInt2(sum);
        connection.writeString(wallet);
        connection.flush();
        ((MoneyTakeOutRequestAddResponseListener)responseListener).onResponse(connection.read());
    }
}
