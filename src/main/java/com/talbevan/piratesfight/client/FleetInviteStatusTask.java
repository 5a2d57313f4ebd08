/*
 * Shows the outcome of a fleet invite on the UI thread, using the activity and dialog of the
 * SendInviteCallback that created it. Most statuses show one localized notification and then close
 * the dialog. FLEET_NOT_EXIST instead calls showNotExistEskadraDialog and leaves the invite dialog
 * as it is.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;

class FleetInviteStatusTask implements Runnable {
	final SendInviteCallback owner;
	final SendInviteResponse response;
	
	FleetInviteStatusTask(SendInviteCallback callback, SendInviteResponse sendinviteresponse) {
		owner = callback;
		response = sendinviteresponse;
	}
	
	@Override
	public void run() {
		switch (response.getStatus()) {
		// An unlisted status shows nothing and leaves the dialog open, since dismissal happens
		// only inside the cases.
		default:
			break;

		case INVITES_LIMIT:
			PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.fleetStatusLimit));
			// Each case repeats this guarded dismissal. isShowing skips a dialog that is already
			// closed, and any exception is ignored, so the notification stays the only visible
			// effect.
			try {
				if (owner.dialog.isShowing())
					owner.dialog.dismiss();
			} catch (Exception e) {
			}
			break;

		case INVITE_ALREADY_EXIST:
			PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.fleetStatusInviteAlreadyExist));
			try {
				if (owner.dialog.isShowing())
					owner.dialog.dismiss();
			} catch (Exception e) {
			}
			break;

		case FLEET_ALREADY_EXIST:
			PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.fleetStatusAlreadyExist));
			try {
				if (owner.dialog.isShowing())
					owner.dialog.dismiss();
			} catch (Exception e) {
			}
			break;

		case PLAYER_IS_IN_FLEET:
			PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.fleetStatusInvitePlayerIsInFleet));
			try {
				if (owner.dialog.isShowing())
					owner.dialog.dismiss();
			} catch (Exception e) {
			}
			break;

		case YOUR_FLEET_IS_FULL:
			PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.fleetStatusYourFleetIsFull));
			try {
				if (owner.dialog.isShowing())
					owner.dialog.dismiss();
			} catch (Exception e) {
			}
			break;

		case FLEET_IS_FULL:
			PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.fleetStatusFleetIsFull));
			try {
				if (owner.dialog.isShowing())
					owner.dialog.dismiss();
			} catch (Exception e) {
			}
			break;

		// Inviting yourself gets the same generic error message as ERROR.
		case INVITE_YOUR_SELF:
		case ERROR:
			PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.fleetStatusFleetError));
			try {
				if (owner.dialog.isShowing())
					owner.dialog.dismiss();
			} catch (Exception e) {
			}
			break;
		case IGNORE:
			PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.ignored));
			try {
				if (owner.dialog.isShowing())
					owner.dialog.dismiss();
			} catch (Exception e) {
			}
			break;

		case OK:
			// Success shows a confirmation only; no client data changes here, unlike the OK path
			// of fleet creation.
			PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.inviteFleetStatusOK));
			try {
				if (owner.dialog.isShowing())
					owner.dialog.dismiss();
			} catch (Exception e) {
			}
			break;
		case INVITE_ONLY_FRIENDS:
			PiratesFightApp.getInstance().showNotification(owner.activity, owner.activity.getResources().getString(R.string.inviteFleetOnlyFriends));
			try {
				if (owner.dialog.isShowing())
					owner.dialog.dismiss();
			} catch (Exception e) {
			}
			break;
		case FLEET_NOT_EXIST:
			// Only this case skips the dismissal, so the invite dialog stays open while the
			// activity shows its dialog.
			owner.activity.showNotExistEskadraDialog();
			break;
		}
	}
}
