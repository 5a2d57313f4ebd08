/*
 * PlayerListRefresher posts this to the UI thread. It writes the prepared text, one server address
 * per line, into the activity's server list view.
 */
package com.talbevan.piratesfight.client.scoreboard;

class ListUiUpdater implements Runnable {

    final PlayerListRefresher r;
    final StringBuilder sb;

    ListUiUpdater(PlayerListRefresher r, StringBuilder sb) {
        this.r = r;
        this.sb = sb;
    }

    @Override
    public void run() {
        r.activity3D.getServerListView().setText(sb.toString());
    }

}
