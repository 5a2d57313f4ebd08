/*
 * Applies a confirmed ignore change to the stored client data on the UI thread. Only an OK status
 * changes anything. The item is removed from the ignore list and added back only if at least one
 * of its three flags is set, so clearing every flag deletes the entry.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.IgnoreResponse;
import com.talbevan.piratesfight.client.bean.client.IgnoreStatus;

import java.util.ArrayList;
import java.util.List;

class IgnoreUpdatedRunnable implements Runnable {

    final IgnoreListener listener;
    final IgnoreResponse response;

    IgnoreUpdatedRunnable(IgnoreListener listener, IgnoreResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        ClientData clientData = PiratesFightApp.getInstance().getClientData();
        if (response.getIgnoreStatus() == IgnoreStatus.OK) {
            List<IgnoreItem> list = clientData.getIgnoreItems();
            if (list != null) {
                // Matching uses the item's equals. Removing first keeps the item from appearing
                // twice once it is added back.
                if (list.contains(listener.item)) {
                    list.remove(listener.item);
                }
                if (listener.item.isPrivateMessage() || listener.item.isForumMessage() || listener.item.isBattleMessage()) {
                    list.add(listener.item);
                }
            } else {
                // With no list yet a new one is made. An item with no flags set leaves it empty.
                list = new ArrayList<>();
                if (listener.item.isPrivateMessage() || listener.item.isForumMessage() || listener.item.isBattleMessage()) {
                    list.add(listener.item);
                }
            }
            // The list and the client data are set back in both branches, which a newly made list
            // needs to become part of the data.
            clientData.setIgnoreItems(list);
            PiratesFightApp.getInstance().setClientData(clientData);
        }
    }
}
