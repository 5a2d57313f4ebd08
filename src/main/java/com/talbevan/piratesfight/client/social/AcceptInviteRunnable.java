/*
 * Applies the result of accepting a fleet invite to the client state and FleetTab, run on the UI
 * thread by AcceptInviteCallback. Only OK changes state: the player becomes a non-owner fleet
 * member, the pending invite count drops and the fleet panel opens. The other statuses just show a
 * matching notification, and ERROR also taps the fleet invite button.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.AcceptInviteResponse;

    class AcceptInviteRunnable implements Runnable{
        final AcceptInviteCallback parent;
        final AcceptInviteResponse response;

        AcceptInviteRunnable(AcceptInviteCallback parent, AcceptInviteResponse response) {
            this.parent = parent;
            this.response = response;
        }

        @Override
        public void run() {
            // Statuses not listed here have no effect. getStatus() must not be null, because a
            // switch on a null enum throws a NullPointerException.
            switch (response.getStatus()) {
                case OK:
                    ClientData data = PiratesFightApp.getInstance().getClientData();
                    data.getFleetInfo().setInFleet(true);
                    data.getFleetInfo().setOwner(false);
                    // The count is decremented before the check so the accepted invite is no
                    // longer counted. For example, 1 pending becomes 0 and the invite button's
                    // animation is cleared, while 3 becomes 2 and it keeps animating.
                    data.decRequestCountFleetInvite();
                    if (data.getRequestCountFleetInvite() <= 0) {
                        parent.screen.inviteFleetButton.setAnimation(null);
                    }
                    parent.screen.activity.updateIconAnimations();
                    // Stores the modified data back through the app after the fleet flags and the
                    // count have changed.
                    parent.screen.app.setClientData(data);
                    // The invite list is emptied because the player is now in a fleet, and then
                    // the fleet panel is opened in its place.
                    parent.screen.inviteList.clearItems();
                    parent.screen.openFleetPanel();
                    parent.screen.app.showNotification(parent.screen.activity, parent.screen.resources.getString(R.string.inviteFleetStatusAccept));
                    break;
                case INVITES_LIMIT:
                    parent.screen.app.showNotification(parent.screen.activity, parent.screen.resources.getString(R.string.fleetStatusLimit));
                    break;
                case FLEET_ALREADY_EXIST:
                    parent.screen.app.showNotification(parent.screen.activity, parent.screen.resources.getString(R.string.fleetStatusAlreadyExist));
                    break;
                case FLEET_NOT_EXIST:
                    parent.screen.app.showNotification(parent.screen.activity, parent.screen.resources.getString(R.string.fleetStatusNotExist));
                    break;
                case PLAYER_IS_IN_FLEET:
                    parent.screen.app.showNotification(parent.screen.activity, parent.screen.resources.getString(R.string.fleetStatusPlayerIsInFleet));
                    break;
                case YOUR_FLEET_IS_FULL:
                    parent.screen.app.showNotification(parent.screen.activity, parent.screen.resources.getString(R.string.fleetStatusYourFleetIsFull));
                    break;
                case FLEET_IS_FULL:
                    parent.screen.app.showNotification(parent.screen.activity, parent.screen.resources.getString(R.string.fleetStatusFleetIsFull));
                    break;
                case ERROR:
                    parent.screen.app.showNotification(parent.screen.activity, parent.screen.resources.getString(R.string.fleetStatusAcceptCancelInviteFleetNotExist));
                    // Simulates a tap on fleetInviteButton, so whatever click handler it carries
                    // runs after the notification.
                    parent.screen.fleetInviteButton.performClick();
                    break;
            }
        }
    }
