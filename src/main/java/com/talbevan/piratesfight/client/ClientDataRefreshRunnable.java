package com.talbevan.piratesfight.client;

/**
 * UI refresh after a silent client data load. The callback runs last, after all views are updated.
 */
class ClientDataRefreshRunnable implements Runnable {

    final ClientDataSilentCallback owner;

    ClientDataRefreshRunnable(ClientDataSilentCallback owner) {
        this.owner = owner;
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
        owner.activity.updateIconAnimations();

        owner.activity.refreshShipInfo();
        owner.activity.tabMenuContent.rebuildShipList();
        owner.activity.tabMenuContent.updateShipStats();
        owner.activity.tabMenuContent.refreshCurrency();
        if (owner.callback != null) {
            owner.callback.invoke();
        }
    }
}
