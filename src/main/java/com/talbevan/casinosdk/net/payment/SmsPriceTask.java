/*
 * Requests SMS price data with command bytes 42 and 44, then checks the first byte of the reply.
 * If it is 45, a description string and a one-byte entry count follow, and each entry holds four
 * strings. Any other value is logged and turned into an IOException, so the listener is called
 * only when the reply is recognised.
 */
package com.talbevan.casinosdk.net.payment;

import android.util.Log;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SmsPriceTask extends ServerRequestTask {

    public SmsPriceTask(SmsPriceResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write((byte) 42);
        connection.write((byte) 44);
        connection.flush();
        int id = connection.read();
        if (id == 45) {
            String description = connection.readString();
            // The count is one byte taken from read(), and a count of zero gives an empty list.
            int smsCount = connection.read();
            List<SmsPrice> smsPrices = new ArrayList<SmsPrice>();
            for (int i = 0; i < smsCount; i++) {
                SmsPrice smsPrice = new SmsPrice();
                smsPrice.setNumber(connection.readString());
                smsPrice.setCurrency(connection.readString());
                smsPrice.setCostNds(connection.readString());
                smsPrice.setCostUsd(connection.readString());
                smsPrices.add(smsPrice);
            }
            ((SmsPriceResponseListener)responseListener).onResponseSmsPrice(description, smsPrices);
        } else {
            Log.e("S2W", String.format("Unknown command on sms price response. Command %s" , id));
            // An unexpected reply surfaces as the IOException that process already declares,
            // instead of reaching the listener.
            throw new IOException(String.format("Unknown server command %s", id));
        }
    }

}
