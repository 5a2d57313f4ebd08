/*
 * Lists take-out requests under command bytes 62 and 64, with a flag byte choosing all requests or
 * a narrower set. It then reads a count and that many records, each holding an id, a date, a sum,
 * a state and two strings, into MoneyTakeOutRequest objects for the listener.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoneyTakeOutRequestsTask extends ServerRequestTask {

    private boolean all;

    public MoneyTakeOutRequestsTask(MoneyTakeOutRequestsResponseListener responseListener, boolean all) {
        super(responseListener);
        this.all = all;
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write((byte) 62);
        connection.write((byte) 64);
        // 0x02 requests all entries and 0x01 is sent otherwise, the same flag encoding as
        // MoneyTakeOutEposRequestsTask.
        connection.write(all ? (byte)0x02 : 0x01);
        connection.flush();
        int count = connection.readInt2();
        // The list is presized to count; a zero count skips the loop and delivers an empty list.
        List<MoneyTakeOutRequest> responseList = new ArrayList<MoneyTakeOutRequest>(count);
        for(int i=0; i<count; i++) {
            MoneyTakeOutRequest request = new MoneyTakeOutRequest();
            request.setId(connection.readInt4());
            request.setDate(new Date(connection.readLong()));
            request.setSum(connection.readInt2());
            request.setState(connection.read());
            request.setStateMessage(connection.readString());
            request.setComment(connection.readString());
            responseList.add(request);
        }
        ((MoneyTakeOutRequestsResponseListener) responseListener).onResponse(responseList);
    }
}
