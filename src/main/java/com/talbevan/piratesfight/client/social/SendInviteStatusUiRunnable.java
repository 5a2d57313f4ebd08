/*
 * Reports the status of an invite reply on the UI thread. For every listed status except
 * FLEET_NOT_EXIST, it shows a notification and then closes the invite dialog. For FLEET_NOT_EXIST
 * it instead calls FleetTab's not-exist-fleet dialog and leaves the invite dialog open.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;

class SendInviteStatusUiRunnable implements Runnable {
	final SendInviteResponseListener parent;
	final SendInviteResponse response;

	SendInviteStatusUiRunnable(SendInviteResponseListener parent, SendInviteResponse response) {
		this.parent = parent;
		this.response = response;
	}

	public void run() {
		// Unlisted statuses fall through with no notification and no dismissal, and a null status
		// throws NullPointerException.
		switch (response.getStatus()) {
			case OK:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.inviteFleetStatusOK));
				// In each branch the dismissal comes after the notification. isShowing skips a
				// dialog that is already closed, and any dismiss exception is swallowed, so the
				// notification has been shown either way.
				try {
					if (parent.dialog.isShowing()) {
						parent.dialog.dismiss();
					}
				} catch (Exception e) {
					// dismiss failures are ignored
				}
				break;
			// ERROR and INVITE_YOUR_SELF both show the generic fleetStatusFleetError text, so the
			// message is the same for the two.
			case ERROR:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.fleetStatusFleetError));
				try {
					if (parent.dialog.isShowing()) {
						parent.dialog.dismiss();
					}
				} catch (Exception e) {
					// dismiss failures are ignored
				}
				break;
			case FLEET_ALREADY_EXIST:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.fleetStatusAlreadyExist));
				try {
					if (parent.dialog.isShowing()) {
						parent.dialog.dismiss();
					}
				} catch (Exception e) {
					// dismiss failures are ignored
				}
				break;
			case FLEET_NOT_EXIST:
				// The invite dialog is not dismissed on this branch; control passes to
				// FleetTab.showNotExistFleetDialog instead.
				parent.activity.showNotExistFleetDialog();
				break;
			case FLEET_IS_FULL:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.fleetStatusFleetIsFull));
				try {
					if (parent.dialog.isShowing()) {
						parent.dialog.dismiss();
					}
				} catch (Exception e) {
					// dismiss failures are ignored
				}
				break;
			// IGNORE uses the general ignored string rather than a fleet-specific one.
			case IGNORE:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.ignored));
				try {
					if (parent.dialog.isShowing()) {
						parent.dialog.dismiss();
					}
				} catch (Exception e) {
					// dismiss failures are ignored
				}
				break;
			case INVITE_ALREADY_EXIST:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.fleetStatusInviteAlreadyExist));
				try {
					if (parent.dialog.isShowing()) {
						parent.dialog.dismiss();
					}
				} catch (Exception e) {
					// dismiss failures are ignored
				}
				break;
			// INVITE_ONLY_FRIENDS has its own inviteFleetOnlyFriends text.
			case INVITE_ONLY_FRIENDS:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.inviteFleetOnlyFriends));
				try {
					if (parent.dialog.isShowing()) {
						parent.dialog.dismiss();
					}
				} catch (Exception e) {
					// dismiss failures are ignored
				}
				break;
			case INVITE_YOUR_SELF:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.fleetStatusFleetError));
				try {
					if (parent.dialog.isShowing()) {
						parent.dialog.dismiss();
					}
				} catch (Exception e) {
					// dismiss failures are ignored
				}
				break;
			// INVITES_LIMIT shares fleetStatusLimit with the create-fleet runnable's status of the
			// same name.
			case INVITES_LIMIT:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.fleetStatusLimit));
				try {
					if (parent.dialog.isShowing()) {
						parent.dialog.dismiss();
					}
				} catch (Exception e) {
					// dismiss failures are ignored
				}
				break;
			case PLAYER_IS_IN_FLEET:
				// Uses fleetStatusInvitePlayerIsInFleet, which is a different string from the one
				// the create-fleet runnable shows for its own PLAYER_IS_IN_FLEET status.
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources
								.getString(R.string.fleetStatusInvitePlayerIsInFleet));
				try {
					if (parent.dialog.isShowing()) {
						parent.dialog.dismiss();
					}
				} catch (Exception e) {
					// dismiss failures are ignored
				}
				break;
			case YOUR_FLEET_IS_FULL:
				parent.activity.app.showNotification(parent.activity.activity,
						parent.activity.resources.getString(R.string.fleetStatusYourFleetIsFull));
				try {
					if (parent.dialog.isShowing()) {
						parent.dialog.dismiss();
					}
				} catch (Exception e) {
					// dismiss failures are ignored
				}
				break;
		}
	}
}
