/*
 * Logs a player in over the shared Connection and reads the server's reply. process picks the demo
 * or real host, sends request byte 0 and the credentials through writeRSA (a fixed demo pair plus
 * a counter, or login/password), then readLoginResponse reads a type and code pair. A success code
 * may first consume a help page; then readLoginMenu, for real-money logins only, expects three
 * tagged blocks in fixed order: user menu, payment page and recover id. A help-page code ends in
 * onLoginCancel instead, and protocol mismatches close the connection or throw IOException.
 */
package com.talbevan.casinosdk.net;

import android.util.Log;

import com.talbevan.casinosdk.Connection;

import java.io.IOException;
import java.util.Arrays;

public class LoginTask extends ServerRequestTask {

    private static final byte BYTE_START_RECOVER = 33;
    private static final byte BYTE_PAY_PAGE = 34;
    private static final byte BYTE_USER_MENU = 35;

    /**
     * Chooses the host (demo when false), which credentials are sent and whether readLoginMenu
     * reads anything.
     */
    protected boolean realMoney;
    protected String password;
    protected String login;
    /**
     * Counts demo logins: it is raised before each demo request is sent and again after each
     * successful demo login, and sent as a two-byte value.
     */
    private int playDemoCount;

    public LoginTask(LoginResponseListener listener, boolean realMoney, String login, String password) {
        super(listener);
        this.realMoney = realMoney;
        this.login = login;
        this.password = password;
    }

    @Override
    public void process(Connection connection) throws IOException {
        connection.setHost(!realMoney);
        connection.open();
        // Request type byte 0 precedes the credentials; RegistrationTask sends 2 here instead.
        connection.write((byte) 0);

        if (!realMoney) {
            playDemoCount++;
            final byte[] login = ("test/test").getBytes("UTF-8");
            connection.writeRSA(login);
            connection.writeInt2(playDemoCount);
        } else {
            // Login and password are joined with '/' and written as one block rather than two.
            connection.writeRSA((this.login + '/' + this.password).getBytes("UTF-8"));
        }

        connection.flush();

        readLoginResponse("");
    }

    protected void readLoginResponse(String loginName) throws IOException {
        // Reads through Connection.get() instead of taking the connection as a parameter.
        final Connection connection = Connection.get();

        // The reply starts with two bytes: a type, which must be 1, and a code choosing success (0
        // or 1) or help page (2).
        byte responseType = (byte) connection.read();
        byte response = (byte) connection.read();

        System.out.println("type code   " +responseType + "  " + response);

        if (responseType == 1) {
            switch (response) {
                // Code 1 is a success that carries a help page: its id and text are read and
                // answered with byte 22 before the menu is read.
                case 0:
                case 1:
                    if (response == 1) {
                        int helpPage = connection.readInt2();
                        String s = connection.readString();
                        Log.i("S2W", String.format("LoginTask: processOnLineHelpPage helpPage=%s s=%s", helpPage, s));
                        connection.write((byte) 22);
                        connection.flush();
                    }

                    readLoginMenu(connection);

                    ((LoginResponseListener)responseListener).onLoginSuccess();

                    if (!realMoney) {
                        ++playDemoCount;
                    }

                    if (loginName != null) {
                        Log.w("S2W", String.format("LoginTask: Do something with this message %s", loginName));
                    }
                    break;
                // Code 2 ends the login through onLoginCancel instead of onLoginSuccess.
                case 2:
                    processOnLineHelpPage(connection);
                    break;
                // Throwing here makes ServerRequestProcessor call onConnectException and reopen
                // the connection.
                default:
                    Log.e("S2W", String.format("LoginTask: Wrong answer code: %s", response));
                    throw new IOException();
            }
        } else {
            //LOSE CONNECTION
            Log.e("S2W", String.format("LoginTask: ТУТ ДОЛЖЕН БЫЛА БЫТЬ '1'"));
            // A type other than 1 closes the connection without notifying the listener.
            connection.close();
        }
    }

    /**
     * Reads a two-byte help page id and a string, answers with byte 22, and passes both to
     * onLoginCancel.
     */
    public void processOnLineHelpPage(Connection connection) throws IOException {
        int helpPage = connection.readInt2();
        String s =  connection.readString();

        connection.write((byte) 22);
        connection.flush();

        ((LoginResponseListener)responseListener).onLoginCancel(helpPage, s);

        Log.i("S2W", String.format("LoginTask: processOnLineHelpPage helpPage=%s s=%s", helpPage, s));
    }

    /**
     * Demo logins read nothing here. For real money each block must start with its expected tag;
     * any other tag closes the connection and throws IOException, which skips the blocks after it.
     */
    private void readLoginMenu(Connection connection) throws IOException {
        if (realMoney) {
            final byte c = (byte) connection.read();
            int[] cmdListID;
            String[] cmdListName;
            if (c == BYTE_USER_MENU) {
                // The count byte is incremented so slot 0 can hold a label; for example, a count
                // of 3 gives arrays of length 4 with ids and names in slots 1 to 3.
                final int cList = connection.read() + 1;
                cmdListID = new int[cList];
                cmdListName = new String[cList];
                for (int i = 1; i < cmdListID.length; i++) {
                    cmdListID[i] = connection.readInt2();
                    cmdListName[i] = connection.readString();
                }

                cmdListName[0] = "Choose the game";
                Log.i("S2W", String.format("LoginTask: cmdListID=%s cmdListName=%s", Arrays.toString(cmdListID), Arrays.toString(cmdListName)));
            } else {
                Log.e("S2W", String.format("LoginTask: UNEXPECTED ANSWER. <> BYTE_USER_MENU"));
                connection.close();
                throw new IOException();
            }

            final byte c1 = (byte) connection.read();
            int paymentPage;
            if (c1 == BYTE_PAY_PAGE) {
                paymentPage = connection.readInt2();
                Log.e("S2W", String.format("LoginTask: paymentPage=%s", paymentPage));
            } else {
                Log.e("S2W", String.format("LoginTask: UNEXPECTED ANSWER. <> BYTE_PAY_PAGE"));
                connection.close();
                throw new IOException();
            }


            final byte c2 = (byte) connection.read();
            int rId;
            if (c2 == BYTE_START_RECOVER) {
                // The recover id is a single byte, not a two-byte value like the other ids.
                rId = connection.read();
                Log.i("S2W", String.format("LoginTask: Recover on login rId=%s", rId));
            } else {
                Log.e("S2W", String.format("LoginTask: UNEXPECTED ANSWER. <> BYTE_START_RECOVER"));
                connection.close();
                throw new IOException();
            }
        }
    }
}
