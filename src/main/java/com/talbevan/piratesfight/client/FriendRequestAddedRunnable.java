/*
 * UI-thread step after a friend request succeeds. It shows a notification with the
 * friendRequestAdded string, then opens the profile for the listener's clientId.
 */
package com.talbevan.piratesfight.client;

class FriendRequestAddedRunnable implements Runnable {

    final FriendRequestListener listener;

    FriendRequestAddedRunnable(FriendRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showNotification(listener.activity, listener.activity.getResources().getString(R.string.friendRequestAdded));
        listener.activity.showClientProfile(listener.clientId);
    }
}
