/*
 * Fetches one support theme by id with prefix 50 and sub-code 55. The reply is read in order as a
 * read flag, a modification time as a long and the text, then stored in a SupportTheme passed to
 * the listener.
 */
package com.talbevan.casinosdk.net.support;

import android.util.Log;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;
import java.util.Date;

/**
 * Requests a support theme by its id.
 *
 */
public class SupportThemeGetTask extends ServerRequestTask {
    private int themeId;

    public SupportThemeGetTask(SupportThemeGetResponseListener responseListener, int themeId) {
        super(responseListener);
        this.themeId = themeId;
    }

    @Override
    public void process(Connection conn) throws IOException {
        conn.write((byte) 50);
        conn.write((byte) 55);
        conn.writeInt4(themeId);
        conn.flush();

        SupportTheme supportTheme = new SupportTheme();
        supportTheme.setRead(conn.readBoolean());
        // The long becomes a java.util.Date, which treats it as milliseconds since the epoch.
        supportTheme.setModifyDate(new Date(conn.readLong()));
        supportTheme.setText(conn.readString());

        Log.i("S2W", String.format("themeId=%s %s", themeId, supportTheme));

        ((SupportThemeGetResponseListener) responseListener).onResponseTheme(supportTheme);
    }
}
