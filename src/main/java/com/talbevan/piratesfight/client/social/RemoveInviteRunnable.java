/*
 * Applies the result of removing a fleet invite on the UI thread. On OK, the pending invite count
 * drops, the button animation stops once none remain, and the invite list is requested again.
 * Every other listed status only shows its notification.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.RemoveInviteResponse;

    class RemoveInviteRunnable implements Runnable {
        final RemoveInviteCallback parent;
        final RemoveInviteResponse response;

        RemoveInviteRunnable(RemoveInviteCallback parent, RemoveInviteResponse response) {
            this.parent = parent;
            this.response = response;
        }

        @Override
        public void run() {
            // Unlisted statuses are ignored, and a null status would make the switch throw a
            // NullPointerException.
            switch (response.getStatus()) {
                case OK:
                    // Unlike the accept flow, the data here is read from the app and stored back
                    // before the count is checked. The fleet flags are left untouched.
                    ClientData data = parent.screen.app.getClientData();
                    data.decRequestCountFleetInvite();
                    parent.screen.app.setClientData(data);
                    // With 1 pending invite, the count becomes 0 and the animation on
                    // inviteFleetButton is cleared. With 2, it becomes 1 and the button keeps
                    // animating.
                    if (data.getRequestCountFleetInvite() <= 0) {
                        parent.screen.inviteFleetButton.setAnimation(null);
                    }
                    parent.screen.activity.updateIconAnimations();
                    // The list is fetched again rather than edited locally, so the removed invite
                    // leaves the screen only through a fresh list from the server.
                    parent.screen.requestInviteList();
                    parent.screen.app.showNotification(parent.screen.activity, parent.screen.resources.getString(R.string.inviteFleetStatusDelete));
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
                    // Shows the same message as the accept flow's ERROR case, but no button click
                    // follows here.
                    parent.screen.app.showNotification(parent.screen.activity, parent.screen.resources.getString(R.string.fleetStatusAcceptCancelInviteFleetNotExist));
                    break;
            }
        }
    }
