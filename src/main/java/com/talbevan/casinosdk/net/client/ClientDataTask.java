/*
 * Requests the client's account data and decodes the reply into a Client, which it passes with the
 * reply status to the listener. After sending the request bytes it reads a status and a field
 * count, then seven tagged fields in a fixed order, then consumes whatever tagged fields the count
 * still covers so that nothing of this reply is left on the connection. A tag that differs from
 * the expected one, or an unknown tag among the extra fields, throws IllegalArgumentException and
 * the listener is not called.
 */
package com.talbevan.casinosdk.net.client;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.entity.Client;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

/**
 * Response fields, in order:
 * int - balanceInCredit
 * String - wallet
 * String - phone
 * boolean - showMoneyTakeOut
 * boolean - showRefill
 * boolean - addedPlayMoneyBonus
 * boolean - askAboutSwitchToRealMoney
 * Any further fields are read and skipped.
 */

public class ClientDataTask extends ServerRequestTask {

    public static final byte COMMAND_DATA = 0x01;

    /**
     * Every field in the reply is preceded by one of these tag bytes; only the skip loop accepts
     * INT_2 and LONG.
     */
    private static final byte DATA_TYPE_BYTE = 0x01;
    private static final byte DATA_TYPE_INT_2 = 0x02;
    private static final byte DATA_TYPE_INT_4 = 0x03;
    private static final byte DATA_TYPE_LONG = 0x04;
    private static final byte DATA_TYPE_STRING = 0x05;

    public ClientDataTask(ClientDataResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.write((byte) 67);
        connection.write(COMMAND_DATA);
        connection.flush();
        int status = connection.read();
        // The count includes the seven fixed fields: a count of 9 leaves 2 after the fixed reads,
        // and the loop below skips those two.
        int size = connection.read();
        Client client = new Client();

        checkDataType(connection, DATA_TYPE_INT_4);
        client.setBalanceInCredit(connection.readInt4());
        size--;

        checkDataType(connection, DATA_TYPE_STRING);
        client.setWallet(connection.readString());
        size--;

        checkDataType(connection, DATA_TYPE_STRING);
        client.setPhone(connection.readString());
        size--;

        checkDataType(connection, DATA_TYPE_BYTE);
        client.setShowMoneyTakeOut(connection.readBoolean());
        size--;

        checkDataType(connection, DATA_TYPE_BYTE);
        client.setShowRefill(connection.readBoolean());
        size--;

        checkDataType(connection, DATA_TYPE_BYTE);
        client.setAddedPlayMoneyBonus(connection.readBoolean());
        size--;

        checkDataType(connection, DATA_TYPE_BYTE);
        client.setAskAboutSwitchToRealMoney(connection.readBoolean());
        size--;

        // Runs only while size is positive, so a count below seven reads the seven fixed fields
        // and skips nothing further.
        for (; size > 0; size--) {
            int dataType = connection.read();
            switch (dataType) {
                case DATA_TYPE_BYTE:
                    connection.read();
                    break;
                case DATA_TYPE_INT_2:
                    connection.readInt2();
                    break;
                case DATA_TYPE_INT_4:
                    connection.readInt4();
                    break;
                case DATA_TYPE_LONG:
                    connection.readLong();
                    break;
                case DATA_TYPE_STRING:
                    connection.readString();
                    break;
                default:
                    throw new IllegalArgumentException(String.format("Unknown data type %s", dataType));

            }
        }
        System.out.println(client);
        ((ClientDataResponseListener) responseListener).onClientDataResponse(status, client);
    }

    /**
     * Reads exactly one tag byte and leaves the value after it for the caller's typed read.
     */
    private void checkDataType(Connection connection, byte expectedDataType) throws IOException {
        int dataType = connection.read();
        if (expectedDataType != dataType) {
            throw new IllegalArgumentException(
                    String.format("Incorrect data type %s, receivedDataType is %s", expectedDataType, dataType));
        }
    }
}
