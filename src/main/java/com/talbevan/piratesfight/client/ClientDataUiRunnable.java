package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientDataResponse;

/**
 * UI refresh after new client data. The caller's callback runs last, after every view is updated.
 */
class ClientDataUiRunnable implements Runnable {

    final ClientDataCallbackWithOverlay owner;
    final ClientDataResponse response;

    ClientDataUiRunnable(ClientDataCallbackWithOverlay owner, ClientDataResponse response) {
        this.owner = owner;
        this.response = response;
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used to
     * create a thread, starting the thread causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p/>
     * The general contract of the method <code>run</code> is that it may
     * take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public void run() {
        ClientData clientData = response.getClientData();

        owner.activity.updateIconAnimations();

        owner.activity.socialContent.update();
        owner.activity.refreshShipInfo();

        // The ship list is rebuilt only when requested, and before the stats and money are shown
        // again, so they act on the rebuilt menu.
        if (owner.refreshTabs) {
            owner.activity.tabMenuContent.rebuildShipList();
        }

        owner.activity.tabMenuContent.updateShipStats();
        owner.activity.tabMenuContent.refreshCurrency();

        // clientData is non-null here, because the callback posts this only after that check.
        owner.activity.showPrivateMessages(clientData.getPrivateMessages());

        if (owner.callback != null) {
            owner.callback.invoke();
        }
    }
}
