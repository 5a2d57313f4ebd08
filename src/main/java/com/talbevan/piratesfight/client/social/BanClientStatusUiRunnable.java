/*
 * Shows one notification on the UI thread for the ban result carried by a BanClientResponse,
 * choosing the string resource that matches the result.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.BanClientResponse;

class BanClientStatusUiRunnable implements Runnable {
	final BanClientResponseListener parent;
	final BanClientResponse response;

	BanClientStatusUiRunnable(BanClientResponseListener parent, BanClientResponse response) {
		this.parent = parent;
		this.response = response;
	}

	public void run() {
		// Each listed result maps to exactly one string. A result not listed shows nothing, and a
		// null result makes the switch throw NullPointerException.
		switch (response.getBanResult()) {
		case OK:
			parent.activity.app.showNotification(parent.activity.activity,
					parent.activity.resources.getString(R.string.banResultOk));
			break;
		case MODERATOR_ACCESS_ERROR:
			parent.activity.app.showNotification(parent.activity.activity,
					parent.activity.resources.getString(R.string.banResultModeratorAccessError));
			break;
		case BAN_REASON_EMPTY:
			parent.activity.app.showNotification(parent.activity.activity,
					parent.activity.resources.getString(R.string.banResultReasonEmptyError));
			break;
		case USER_ALREADY_BAN:
			parent.activity.app.showNotification(parent.activity.activity,
					parent.activity.resources.getString(R.string.banResultUserAlreadyBan));
			break;
		// ERROR shows the banResultError text. This is separate from the onError path, which runs
		// ErrorActionRunnable instead.
		case ERROR:
			parent.activity.app.showNotification(parent.activity.activity,
					parent.activity.resources.getString(R.string.banResultError));
			break;
		}
	}

}
