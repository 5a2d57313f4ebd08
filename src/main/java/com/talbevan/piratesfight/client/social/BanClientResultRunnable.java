/*
 * Runs on the UI thread with a ban reply and turns its result code into a user notification: each
 * of the five handled codes maps to its own string resource, shown through the app's
 * showNotification on the owner's activity.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.BanClientResponse;

class BanClientResultRunnable implements Runnable {
    final BanClientCallback parent;
    final BanClientResponse response;

    BanClientResultRunnable(BanClientCallback parent, BanClientResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // A result code not listed here shows nothing, and a null result throws
        // NullPointerException when the switch reads it; the notification text comes from the
        // owning fragment's resources.
        switch (response.getBanResult()) {
            case OK:
                parent.owner.app.showNotification(parent.owner.activity, parent.owner.resources.getString(R.string.banResultOk));
                break;
            case MODERATOR_ACCESS_ERROR:
                parent.owner.app.showNotification(parent.owner.activity, parent.owner.resources.getString(R.string.banResultModeratorAccessError));
                break;
            case BAN_REASON_EMPTY:
                parent.owner.app.showNotification(parent.owner.activity, parent.owner.resources.getString(R.string.banResultReasonEmptyError));
                break;
            case USER_ALREADY_BAN:
                parent.owner.app.showNotification(parent.owner.activity, parent.owner.resources.getString(R.string.banResultUserAlreadyBan));
                break;
            case ERROR:
                parent.owner.app.showNotification(parent.owner.activity, parent.owner.resources.getString(R.string.banResultError));
                break;
        }
    }
}
