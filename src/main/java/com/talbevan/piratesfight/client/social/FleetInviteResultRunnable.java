/*
 * Turns a fleet invite status into feedback on the UI thread. Most statuses show a notification
 * with a matching string resource from the fragment; FLEET_NOT_EXIST instead calls
 * showNotExistFleetDialog with the fleet id and player name stored in the callback.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;

class FleetInviteResultRunnable implements Runnable {
    final FleetInviteCallback parent;
    final SendInviteResponse response;

    FleetInviteResultRunnable(FleetInviteCallback parent, SendInviteResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // A status not listed here gives no feedback, and a null status throws
        // NullPointerException at the switch.
        switch (response.getStatus()) {
            case INVITES_LIMIT:
                parent.owner.app.showNotification(parent.owner.activity, parent.owner.resources.getString(R.string.fleetStatusLimit));
                break;
            case FLEET_ALREADY_EXIST:
                parent.owner.app.showNotification(parent.owner.activity, parent.owner.resources.getString(R.string.fleetStatusAlreadyExist));
                break;
            case PLAYER_IS_IN_FLEET:
                parent.owner.app.showNotification(parent.owner.activity, parent.owner.resources.getString(R.string.fleetStatusInvitePlayerIsInFleet));
                break;
            case YOUR_FLEET_IS_FULL:
                parent.owner.app.showNotification(parent.owner.activity, parent.owner.resources.getString(R.string.fleetStatusYourFleetIsFull));
                break;
            case FLEET_IS_FULL:
                parent.owner.app.showNotification(parent.owner.activity, parent.owner.resources.getString(R.string.fleetStatusFleetIsFull));
                break;
            // ERROR and INVITE_YOUR_SELF share one case, so inviting yourself shows the same
            // generic fleet error text as a server error.
            case ERROR:
            case INVITE_YOUR_SELF:
                parent.owner.app.showNotification(parent.owner.activity, parent.owner.resources.getString(R.string.fleetStatusFleetError));
                break;
            // OK only confirms that the invite was sent; unlike the fleet action OK path, nothing
            // is reloaded here.
            case OK:
                parent.owner.app.showNotification(parent.owner.activity, parent.owner.resources.getString(R.string.inviteFleetStatusOK));
                break;
            // This is the one status that opens a dialog rather than a notification, which is why
            // the callback carries the fleet id and player name.
            case FLEET_NOT_EXIST:
                parent.owner.showNotExistFleetDialog(parent.fleetId, parent.playerName);
                break;
            case INVITE_ALREADY_EXIST:
                parent.owner.app.showNotification(parent.owner.activity, parent.owner.resources.getString(R.string.fleetStatusInviteAlreadyExist));
                break;
            // IGNORE uses the shared ignored string rather than a fleet-specific message.
            case IGNORE:
                parent.owner.app.showNotification(parent.owner.activity, parent.owner.resources.getString(R.string.ignored));
                break;
            case INVITE_ONLY_FRIENDS:
                parent.owner.app.showNotification(parent.owner.activity, parent.owner.resources.getString(R.string.inviteFleetOnlyFriends));
                break;
        }
    }
}
