/*
 * Adds a take-out request under group byte 66 with sub-command COMMAND_ADD, sending the sum and
 * then the phone, and reports the server's one-byte status to the listener.
 */
package com.talbevan.casinosdk.net.payment;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

public class MoneyTakeOutEposAddTask extends ServerRequestTask {

    /**
     * This sub-command byte is written after 66, while the cancel and list tasks send 3 and 2
     * after the same group byte.
     */
    public static final byte COMMAND_ADD = 0x01;

    private int sum;
    private String phone;

    public MoneyTakeOutEposAddTask(MoneyTakeOutEposAddResponseListener responseListener, int sum, String phone) {
        super(responseListener);
        this.sum = sum;
        this.phone = phone;
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write((byte) 66);
        connection.write(COMMAND_ADD);
        connection.writeInt2(sum);
        connection.writeString(phone);
        connection.flush();
        ((MoneyTakeOutEposAddResponseListener) responseListener).onResponse(connection.read());
    }
}
