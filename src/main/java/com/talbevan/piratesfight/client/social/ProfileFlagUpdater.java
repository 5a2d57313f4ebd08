/*
 * Stores the chosen flag in the client data on the UI thread and refreshes it; unlike
 * FlagDataUpdater it leaves the profile flag untouched.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;

class ProfileFlagUpdater implements Runnable {
	final ProfileFlagCallback listener;

	ProfileFlagUpdater(ProfileFlagCallback listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.listener.fragment.app.getClientData().setFlag(listener.listener.flag);
		listener.listener.fragment.activity.updateClientData(
				ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, true, null);
	}
}
