package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

/**
 * Shows the error message first, then runs the shared error action for this response, on the UI
 * thread.
 */
class ClientDataErrorRunnable implements Runnable{

    final ClientDataSilentCallback owner;
    final ErrorResponse response;

    ClientDataErrorRunnable(ClientDataSilentCallback owner, ErrorResponse response) {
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
        owner.activity.app.showNotification(owner.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.activity);
    }
}
