/*
 * Applies a saved ignore setting to the cached client data on the UI thread. Only an OK status
 * changes anything. In that case the listener's item replaces any equal entry in the ignore list
 * and is kept only if it still ignores private, forum or battle messages. The list is then written
 * back through setClientData.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.IgnoreResponse;
import com.talbevan.piratesfight.client.bean.client.IgnoreStatus;

import java.util.ArrayList;
import java.util.List;

class IgnoreListUpdater implements Runnable {
    final IgnoreResponseListener handler;
    final IgnoreResponse response;

    IgnoreListUpdater(IgnoreResponseListener handler, IgnoreResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        ClientData clientData = handler.owner.app.getClientData();
        if (response.getIgnoreStatus() == IgnoreStatus.OK) {
            List items = clientData.getIgnoreItems();
            if (items != null) {
                // Removing first prevents a duplicate entry; an item with all three flags cleared
                // is only removed, so unticking every box drops it from the list.
                if (items.contains(handler.item)) {
                    items.remove(handler.item);
                }
                if (handler.item.isPrivateMessage() || handler.item.isForumMessage() || handler.item.isBattleMessage()) {
                    items.add(handler.item);
                }
            } else {
                // A missing list is created so that the first ignore entry can be stored.
                items = new ArrayList();
                if (handler.item.isPrivateMessage() || handler.item.isForumMessage() || handler.item.isBattleMessage()) {
                    items.add(handler.item);
                }
            }
            clientData.setIgnoreItems(items);
            handler.owner.app.setClientData(clientData);
        }
    }
}
