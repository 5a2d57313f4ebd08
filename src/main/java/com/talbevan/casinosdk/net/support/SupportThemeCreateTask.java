/*
 * Creates a support theme. It sends support prefix 50 with sub-code 54, then the subject and
 * message strings, and reads one reply byte. A reply of 1 calls onSuccessful, and any other value
 * calls onFail.
 */
package com.talbevan.casinosdk.net.support;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

public class SupportThemeCreateTask extends ServerRequestTask {

    private String subject;
    private String message;

    public SupportThemeCreateTask(SupportThemeCreateResponseListener responseListener,
                                  String subject, String message) {
        super(responseListener);
        this.subject = subject;
        this.message = message;
    }

    @Override
    public void process(Connection conn) throws IOException {
        conn.write((byte) 50);
        conn.write((byte) 54);
        // Subject is written before message; the server reads them in this order.
        conn.writeString(subject);
        conn.writeString(message);
        conn.flush();

        final int code = conn.read();
        if (code == 1) {
            ((SupportThemeCreateResponseListener) responseListener).onSuccessful();
        } else {
            ((SupportThemeCreateResponseListener) responseListener).onFail();
        }

    }

}
