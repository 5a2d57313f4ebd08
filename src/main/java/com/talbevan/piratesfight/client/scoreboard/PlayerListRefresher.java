/*
 * Runnable that rebuilds the server list text from the activity's addresses. Holding the list's
 * monitor, it first selects the entry equal to server:port if one exists, then writes every entry
 * followed by a newline. The finished text goes to the UI thread through ListUiUpdater, since
 * Android views may only be changed on that thread.
 */
package com.talbevan.piratesfight.client.scoreboard;

import com.talbevan.piratesfight.client.Activity3D;

import java.util.Iterator;
import java.util.List;

public class PlayerListRefresher implements Runnable {
    Activity3D activity3D;
    String server;
    String port;

    public PlayerListRefresher(Activity3D activity3D, String server, String port) {
        this.activity3D = activity3D;
        this.server = server;
        this.port = port;
    }

    @Override
    public void run() {
        StringBuilder sb = new StringBuilder();
        String us = server + ":" + port;
        List list = activity3D.getServerAddresses();
        // Both passes run under one lock on the list, so a writer that also synchronizes on it
        // cannot change the entries between selecting and listing.
        synchronized (list) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                String player = (String) iter.next();
                if (player.equals(us)) {
                    activity3D.selectServerAddress(player);
                    break;
                }
            }
            iter = list.iterator();
            while (iter.hasNext()) {
                sb.append((String) iter.next()).append("\n");
            }
        }
        activity3D.runOnUiThread(new ListUiUpdater(this, sb));
    }
}
