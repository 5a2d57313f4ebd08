/*
 * Runs on the UI thread once the server answers a ship flag change, copying the chosen flag into
 * the shared client data and pushing an update.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;

class FlagDataUpdater implements Runnable {
	final ShipFlagCallback callbackHolder;

	FlagDataUpdater(ShipFlagCallback callbackHolder) {
		this.callbackHolder = callbackHolder;
	}

	@Override
	public void run() {
		final ClientData data = callbackHolder.listener.fragment.app.getClientData();
		// Both the flag and the profile flag take the same value.
		data.setFlag(callbackHolder.listener.flag);
		data.setProfileFlag(callbackHolder.listener.flag);
		callbackHolder.listener.fragment.activity.updateClientData(
				ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, true, null);
	}
}
