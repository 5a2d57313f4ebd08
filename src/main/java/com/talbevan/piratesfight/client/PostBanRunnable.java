package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.forum.ForumPostBanResponse;

/**
 * Only state 1 (post banned) is handled; every other state shows nothing.
 */
class PostBanRunnable implements Runnable {
	
	final ForumPostBanCallback parent;
	final ForumPostBanResponse response;
	
	PostBanRunnable(ForumPostBanCallback parent, ForumPostBanResponse response) {
		this.parent = parent;
		this.response = response;
	}
	
	@Override
	public void run() {
		switch (response.getState()) {
		case 1: //Сообщение забанено
			PiratesFightApp.getInstance().showNotification(parent.activity, parent.activity.getResources().getString(R.string.postBanned));
			// The list is fetched again from the first page, as the Refresh button does.
			parent.activity.refreshCurrent();
			break;
		}
	}
	
}
