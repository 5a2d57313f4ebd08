/*
 * Drives a helper-page exchange on one connection, with the steps picked by the actions and the
 * data map given at construction. process runs them in a fixed order: the ENTER byte, a page
 * request and its reply, a submit of the map and its reply, then the EXIT byte. Each page reply is
 * a status and a page string passed to the listener, so one call can notify it twice.
 */
package com.talbevan.casinosdk.net.helper;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.net.ServerRequestTask;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class HelperTask extends ServerRequestTask {
    private int pageId;
    private Action[] actions;
    private Map dataMap;

    public HelperTask(HelperResponseListener responseListener, int pageId, Map dataMap, Action... actions) {
        super(responseListener);
        this.pageId = pageId;
        this.actions = actions;
        this.dataMap = dataMap;
        // A null actions array fails here with NullPointerException; an empty one is rejected.
        if(actions.length == 0) {
            throw new IllegalArgumentException("Actions can't be empty");
        }
    }

    public HelperTask(HelperResponseListener responseListener, int pageId) {
        this(responseListener, pageId, null, Action.GET_PAGE);
    }

    public void process(Connection connection) throws IOException {
        if(containsAction(Action.ENTER)) {
            connection.write((byte) 30);
            connection.flush();
        }
        if(containsAction(Action.GET_PAGE)) {
            connection.write((byte) 26);
            connection.writeInt2(pageId);
            connection.flush();
            int status = connection.readInt2();
            String page = connection.readString();
            ((HelperResponseListener) responseListener).onHelperResponse(status, page);
        }

        // The submit step runs whenever a map was given, whether or not SUBMIT is among the
        // actions.
        if(dataMap != null) {
            connection.write((byte) 27);
            connection.writeInt2(pageId);
            // The entry count goes out as one byte: a map of 300 entries sends 44.
            connection.write((byte)dataMap.size());
            Iterator<Map.Entry> iterator = dataMap.entrySet().iterator();
            Map.Entry entry;
            while(iterator.hasNext()){
                entry = iterator.next();
                // Each key must be a Byte and each value a String, otherwise the cast throws
                // ClassCastException; getBytes uses the platform default charset.
                connection.write((Byte)entry.getKey());
                connection.writeRSA(((String)entry.getValue()).getBytes());
            }
            connection.flush();

            int status = connection.readInt2();
            String page = connection.readString();
            ((HelperResponseListener) responseListener).onHelperResponse(status, page);
        }

        if(containsAction(Action.EXIT)) {
            connection.write((byte) 22);
            connection.flush();
        }

    }

    private boolean containsAction(Action action) {
        boolean contains = false;
        for (int i = 0; i < actions.length; i++) {
            if (action == actions[i]) {
                contains = true;
                break;
            }

        }
        return contains;
    }

    public static enum Action {ENTER, GET_PAGE, SUBMIT, EXIT}
}
