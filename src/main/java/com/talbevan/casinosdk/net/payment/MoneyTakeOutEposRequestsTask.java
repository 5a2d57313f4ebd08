/*
 * Fetches take-out requests under group byte 66 with COMMAND_LIST, using a flag byte to choose all
 * requests or a narrower set. It then decodes a counted run of fixed-layout records into
 * MoneyTakeOutEposRequest objects and passes the list to the listener. Reading stops after count
 * records, so the field order in the loop must match what the server writes.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.entity.MoneyTakeOutEposRequest;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoneyTakeOutEposRequestsTask extends ServerRequestTask {

    public static final byte COMMAND_LIST = 0x02;

    private boolean all;


    public MoneyTakeOutEposRequestsTask(MoneyTakeOutEposRequestsResponseListener responseListener, boolean all) {
        super(responseListener);
        this.all = all;
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write((byte) 66);
        connection.write(COMMAND_LIST);
        // Flag byte 0x02 asks for all requests, and 0x01 is sent otherwise.
        connection.write(all ? (byte) 0x02 : 0x01);
        connection.flush();
        // A zero count yields an empty list and nothing more is read.
        int count = connection.readInt2();
        List<MoneyTakeOutEposRequest> requests = new ArrayList<MoneyTakeOutEposRequest>();
        for (int i = 0; i < count; i++) {
            MoneyTakeOutEposRequest request = new MoneyTakeOutEposRequest();
            request.setId(connection.readInt4());
            // The long is taken as milliseconds since the epoch, as java.util.Date expects, so a
            // value of 0 gives the epoch itself.
            request.setDate(new Date(connection.readLong()));
            request.setPhone(connection.readString());
            request.setStatus(connection.read());
            request.setStatusText(connection.readString());
            request.setMoneyRur(connection.readInt2());
            request.setMoneyCredit(connection.readInt2());
            requests.add(request);
        }
        ((MoneyTakeOutEposRequestsResponseListener) responseListener).onResponse(requests);
    }
}
