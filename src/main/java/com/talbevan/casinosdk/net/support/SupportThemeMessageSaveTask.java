/*
 * Adds a message to an existing support theme. It sends prefix 50, sub-code 57, the theme id via
 * writeInt4 and the text, then reads a boolean that picks onSuccess or onFailure.
 */
package com.talbevan.casinosdk.net.support;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;

public class SupportThemeMessageSaveTask extends ServerRequestTask {

    private int themeId;
    private String text;

    public SupportThemeMessageSaveTask(SupportThemeMessageSaveResponseListener responseListener,
                                       int themeId, String text) {
        super(responseListener);
        this.themeId = themeId;
        this.text = text;
    }

    @Override
    public void process(Connection conn) throws IOException {
        conn.write((byte) 50);
        conn.write((byte) 57);
        conn.writeInt4(themeId);
        conn.writeString(text);
        conn.flush();

        boolean result = conn.readBoolean();
        // Unless the read throws, every save ends in exactly one of the two callbacks.
        if (result) {
            ((SupportThemeMessageSaveResponseListener) responseListener).onSuccess();
        } else {
            ((SupportThemeMessageSaveResponseListener) responseListener).onFailure();
        }

    }
}
