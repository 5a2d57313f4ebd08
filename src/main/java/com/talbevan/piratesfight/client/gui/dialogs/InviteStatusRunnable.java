/*
 * Turns the status of a fleet invite response into a user message on the UI thread. Each listed
 * status shows one string resource through the application's notification, then dismisses the
 * invite dialog held by InviteResponseCallback if it is still showing. Whether the outcome is
 * success, a limit, a duplicate or a refusal, only the text changes; every case closes the dialog
 * the same way.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;

class InviteStatusRunnable implements Runnable {

    final InviteResponseCallback callback;
    final SendInviteResponse response;

    InviteStatusRunnable(InviteResponseCallback c, SendInviteResponse r) {
        this.callback = c;
        this.response = r;
    }

    @Override
    public void run() {
        // A status with no case here shows nothing and leaves the dialog open. A null status
        // throws NullPointerException, as any switch on a null enum does.
        switch (response.getStatus()) {
            case INVITES_LIMIT:
                // The text is looked up in the activity's resources at run time, so it follows the
                // device locale.
                PiratesFightApp.getInstance().showNotification(callback.profile.activity, callback.profile.activity.getResources().getString(R.string.fleetStatusLimit));
                // The dismiss only runs while the dialog is showing. Any exception it throws is
                // caught and dropped, so a failing dismiss does not interrupt the runnable after
                // the notification is already shown.
                try {
                    if (callback.dialog.isShowing()) {
                        callback.dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                // Without this break, control would fall into the next case and show a second
                // notification.
                break;
            case INVITE_ALREADY_EXIST:
                PiratesFightApp.getInstance().showNotification(callback.profile.activity, callback.profile.activity.getResources().getString(R.string.fleetStatusInviteAlreadyExist));
                try {
                    if (callback.dialog.isShowing()) {
                        callback.dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                break;
            case FLEET_ALREADY_EXIST:
                PiratesFightApp.getInstance().showNotification(callback.profile.activity, callback.profile.activity.getResources().getString(R.string.fleetStatusAlreadyExist));
                try {
                    if (callback.dialog.isShowing()) {
                        callback.dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                break;
            case FLEET_NOT_EXIST:
                PiratesFightApp.getInstance().showNotification(callback.profile.activity, callback.profile.activity.getResources().getString(R.string.fleetStatusInviteFleetNotExist));
                try {
                    if (callback.dialog.isShowing()) {
                        callback.dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                break;
            case PLAYER_IS_IN_FLEET:
                PiratesFightApp.getInstance().showNotification(callback.profile.activity, callback.profile.activity.getResources().getString(R.string.fleetStatusInvitePlayerIsInFleet));
                try {
                    if (callback.dialog.isShowing()) {
                        callback.dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                break;
            // YOUR_FLEET_IS_FULL and FLEET_IS_FULL map to different strings,
            // fleetStatusYourFleetIsFull and fleetStatusFleetIsFull, so the user sees different
            // text for the two full cases.
            case YOUR_FLEET_IS_FULL:
                PiratesFightApp.getInstance().showNotification(callback.profile.activity, callback.profile.activity.getResources().getString(R.string.fleetStatusYourFleetIsFull));
                try {
                    if (callback.dialog.isShowing()) {
                        callback.dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                break;
            case FLEET_IS_FULL:
                PiratesFightApp.getInstance().showNotification(callback.profile.activity, callback.profile.activity.getResources().getString(R.string.fleetStatusFleetIsFull));
                try {
                    if (callback.dialog.isShowing()) {
                        callback.dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                break;
            // INVITE_YOUR_SELF falls through to ERROR, so inviting oneself shows the generic fleet
            // error text.
            case INVITE_YOUR_SELF:
            case ERROR:
                PiratesFightApp.getInstance().showNotification(callback.profile.activity, callback.profile.activity.getResources().getString(R.string.fleetStatusFleetError));
                try {
                    if (callback.dialog.isShowing()) {
                        callback.dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                break;
            // IGNORE uses the ignored string instead of one of the fleetStatus texts.
            case IGNORE:
                PiratesFightApp.getInstance().showNotification(callback.profile.activity, callback.profile.activity.getResources().getString(R.string.ignored));
                try {
                    if (callback.dialog.isShowing()) {
                        callback.dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                break;
            // Success takes the same path as the failures: notify, then close the dialog.
            case OK:
                PiratesFightApp.getInstance().showNotification(callback.profile.activity,
                        callback.profile.activity.getResources().getString(R.string.inviteFleetStatusOK));
                try {
                    if (callback.dialog.isShowing()) {
                        callback.dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                break;
            // INVITE_ONLY_FRIENDS is reported with its own string rather than the generic error.
            case INVITE_ONLY_FRIENDS:
                PiratesFightApp.getInstance().showNotification(callback.profile.activity,
                        callback.profile.activity.getResources().getString(R.string.inviteFleetOnlyFriends));
                try {
                    if (callback.dialog.isShowing()) {
                        callback.dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                break;
        }
    }
}
