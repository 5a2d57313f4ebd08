/*
 * Registers a new account on the host used for real-money logins: it sends request byte 2, then
 * five writeRSA blocks (login, password and three empty ones), and maps the two-byte reply to the
 * registration listener.
 */
package com.talbevan.casinosdk.net;

import android.util.Log;

import com.talbevan.casinosdk.Connection;

import java.io.IOException;

public class RegistrationTask extends ServerRequestTask {

    protected String password;
    protected String login;

    public RegistrationTask(RegistrationResponseListener responseListner, String login, String password) {
        super(responseListner);
        this.login = login;
        this.password = password;
    }

    @Override
    public void process(Connection sc) throws IOException {
        sc.setHost(false);
        sc.open();

        sc.write((byte)2);
        sc.writeRSA(login.getBytes("UTF-8"));//login
        sc.writeRSA(password.getBytes("UTF-8"));// password
        sc.writeRSA("".getBytes("UTF-8"));
        sc.writeRSA("".getBytes("UTF-8"));
        sc.writeRSA("".getBytes("UTF-8"));
        sc.flush();

        // Type 3 carries a result id (0 success, 1 user exists, 2 refused with a message), while
        // type 31 carries an error message; any other type ends the task with no listener call.
        byte type = (byte) sc.read();
        byte id = (byte) sc.read();

        if (type == 3) {
            // Only success leaves the connection open; both refusals close it after notifying the
            // listener.
            if (id == 0) {
                ((RegistrationResponseListener)responseListener).onSuccessfulRegistration();
            } else if (id == 1) {
                ((RegistrationResponseListener)responseListener).onUserAlreadyExist();
                Log.e("S2W", String.format("This user already exist"));
                sc.close();
            } else if (id == 2) {
                String errorMessage = sc.readString();
                ((RegistrationResponseListener)responseListener).onCantRegister(errorMessage);
                Log.e("S2W", String.format("Can't register. Message: %s", errorMessage));
                sc.close();
            } else {
                ((RegistrationResponseListener)responseListener).onServerWrongAnswer(id);
                Log.e("S2W", String.format("Wrong answer code: %s", id));
                // Throwing after onServerWrongAnswer also makes ServerRequestProcessor call
                // onConnectException and reopen the connection.
                throw new IOException();
            }
        } else if (type == 31) {
            String errorMessages = sc.readString();
            ((RegistrationResponseListener)responseListener).onRegisterError(errorMessages);
            Log.e("S2W", String.format("Error message: %s", errorMessages));
            sc.close();
        }
    }
}
