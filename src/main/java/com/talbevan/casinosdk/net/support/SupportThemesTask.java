/*
 * Collects support theme ids with two requests in a row on the same connection, closed themes
 * first and open themes second. Both id lists are appended to one shared list. The listener gets
 * each count and the combined list, whose first theCountOfClosed entries are closed-theme ids and
 * the rest are open ones.
 */
package com.talbevan.casinosdk.net.support;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SupportThemesTask extends ServerRequestTask {

    public SupportThemesTask(SupportThemesResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public void process(Connection conn) throws IOException {
        final List<Integer> list = new ArrayList<Integer>();

        final int theCountOfClosed = requestThemesIdList(conn, false, list);
        // Must run after the closed request, because the listener splits the list by
        // theCountOfClosed.
        final int theCountOfOpened = requestThemesIdList(conn, true, list);

        ((SupportThemesResponseListener) responseListener).onResponseSupportThemes(theCountOfClosed, theCountOfOpened, list);
    }

    /**
     * @param theme true -- opened; false -- closed
     */
    private int requestThemesIdList(Connection conn, boolean theme, List<Integer> list) throws IOException {
        conn.write((byte) 50);
        // Sub-code 53 asks for open themes and 51 for closed ones.
        conn.write(theme ? (byte) 53 : (byte) 51);
        conn.flush();

        final int count = conn.readInt4();

        for (int i = 0; i < count; i++) {
            list.add(Integer.valueOf(conn.readInt4()));
        }

        return count;
    }
}
