/*
 * Loads all messages of a support theme. It sends prefix 50, sub-code 56 and the theme id, then
 * reads a count via readInt2 followed by that many date and text pairs. Each pair becomes a
 * SupportThemeMessage, and the whole list goes to the listener in one call.
 */
package com.talbevan.casinosdk.net.support;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SupportThemeMessagesGetTask extends ServerRequestTask {

    private int themeId;

    public SupportThemeMessagesGetTask(SupportThemeMessagesGetResponseListener responseListener, int themeId) {
        super(responseListener);
        this.themeId = themeId;
    }

    @Override
    public void process(Connection conn) throws IOException {
        conn.write((byte) 50);
        conn.write((byte) 56);
        conn.writeInt4(themeId);
        conn.flush();

        // A count of 0 still calls the listener, with an empty list.
        final int count = conn.readInt2();
        final List<SupportThemeMessage> list = new ArrayList<SupportThemeMessage>(count);
        for (int i = 0; i < count; i++) {
            final SupportThemeMessage supportThemeMessage = new SupportThemeMessage();

            // Each entry is read date first, then text; swapping these would misread the stream.
            supportThemeMessage.setDate(new Date(conn.readLong()));
            supportThemeMessage.setText(conn.readString());

            list.add(supportThemeMessage);
        }

        ((SupportThemeMessagesGetResponseListener) responseListener).onResponseSupportThemeMessages(list);
    }
}
