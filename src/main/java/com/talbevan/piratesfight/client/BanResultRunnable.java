/*
 * Turns a ban result into a notification on the UI thread. Each of the five listed BanResult
 * values maps to its own string resource, which is shown through the application's
 * showNotification on the callback's activity.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.client.BanClientResponse;

class BanResultRunnable implements Runnable {
	
	final BanClientCallback parent;
	final BanClientResponse response;
	
	BanResultRunnable(BanClientCallback parent, BanClientResponse response) {
		this.parent = parent;
		this.response = response;
	}
	
	@Override
	public void run() {
		// A result value that has no case below shows nothing. A null result makes the enum switch
		// throw NullPointerException.
		switch (response.getBanResult()) {
		case OK:
			PiratesFightApp.getInstance().showNotification(parent.activity, parent.activity.getResources().getString(R.string.banResultOk));
			break;
		case MODERATOR_ACCESS_ERROR:
			PiratesFightApp.getInstance().showNotification(parent.activity, parent.activity.getResources().getString(R.string.banResultModeratorAccessError));
			break;
		case BAN_REASON_EMPTY:
			PiratesFightApp.getInstance().showNotification(parent.activity, parent.activity.getResources().getString(R.string.banResultReasonEmptyError));
			break;
		case USER_ALREADY_BAN:
			PiratesFightApp.getInstance().showNotification(parent.activity, parent.activity.getResources().getString(R.string.banResultUserAlreadyBan));
			break;
		case ERROR:
			PiratesFightApp.getInstance().showNotification(parent.activity, parent.activity.getResources().getString(R.string.banResultError));
			break;
		
		}
	}
	
}
