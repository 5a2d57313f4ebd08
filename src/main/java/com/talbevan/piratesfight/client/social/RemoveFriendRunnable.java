/*
 * Refreshes the activity's icon animations after a friend removal and, once the friend request
 * count read from ClientData reaches zero, clears the friends icon's animation.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.client.ClientData;

class RemoveFriendRunnable implements Runnable {
    final RemoveFriendCallback parent;
    final ClientData data;

    RemoveFriendRunnable(RemoveFriendCallback parent, ClientData data) {
        this.parent = parent;
        this.data =data;
    }

    @Override
    public void run() {
        parent.owner.activity.updateIconAnimations();
        if (data.getRequestCountFriends() == 0)
            parent.owner.friendsIcon.setAnimation(null);
    }
}
