/*
 * Applies a fleet-state response to the fleet screen and its voice chat. On OK it stores the fleet
 * in currentFleet and connects or tears down voice chat depending on whether the fleet has a
 * channel. It then branches on the fleet state: live fleets are redrawn and a new update is
 * requested through requestAsyncFleet, and a dismissed fleet takes the player out of the fleet.
 * Missing or removed fleets, and a player no longer listed, take the same reset path:
 * notification, cleared in-fleet and owner flags, menu re-enabled, voice released and the main
 * fleet view shown.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.torlavan.ts.Voicechat;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.ClientStatus;
import com.talbevan.piratesfight.client.bean.fleet.FleetMember;
import com.talbevan.piratesfight.client.bean.game.ChannelInfo;

class FleetResponseTask implements Runnable {
	
	final FleetResponseCallback callback;
	final AsyncFleetResponse response;

	FleetResponseTask(FleetResponseCallback callback,
			AsyncFleetResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		// Read once for every branch, but PLAYER_UNDEFINED_IN_FLEET reads the client data again
		// through the screen's app instead of using this reference.
		ClientData clientData = PiratesFightApp.getInstance().getClientData();
		switch (response.getStatus()) {
		case OK:
			callback.screen.currentFleet = response.getFleet();
			// A non-null channel triggers a connect only when voice chat exists, Voicechat is
			// supported and the status is 0. The status is read again afterwards, and the
			// microphone view shows only when that second read gives 2.
			if(callback.screen.currentFleet.getChannelInfo() != null) {
				if(callback.screen.voiceChat != null && Voicechat.isSupported() && 
						callback.screen.voiceChat.getStatus() == 0) {
					ChannelInfo ci = callback.screen.currentFleet.getChannelInfo();
					callback.screen.voiceChat.connect(ci.getHost(), ci.getPort(), "", clientData.getLogin(), ci.getName(), ci.getPassword());
				}
				if(callback.screen.voiceChat != null && callback.screen.voiceChat.getStatus() == 2) {
					callback.screen.activity.getFleetMicroView().setVisibility(View.VISIBLE);
				}
			} else {
				// Without a channel the microphone is hidden and voice is shut down; voiceHandler
				// is set to null after release, so later passes skip it.
				callback.screen.activity.getFleetMicroView().setVisibility(View.GONE);
				if(callback.screen.voiceChat != null) {
					callback.screen.voiceChat.disconnect();
				}
				if(callback.screen.voiceHandler != null && callback.screen.voiceHandler.isActive()) {
					callback.screen.voiceHandler.release();
					callback.screen.voiceHandler = null;
				}
			}
			FleetMember fleetMember;
			// A fleet state not listed here gets only the voice handling above and issues no
			// further requestAsyncFleet.
			switch (callback.screen.currentFleet.getFleetState()) {
			case ALIVE:
			case IN_BATTLE:
				// busy is consumed by the first OK response that sees it: it is cleared, and if
				// the player's own entry is IN_BATTLE the fleet is force-closed instead of being
				// redrawn and polled again.
				if (callback.screen.busy) {
					callback.screen.busy = false;
					// Looked up by the player's own id; a null result, meaning the player is not
					// listed, takes the redraw path.
					fleetMember = callback.screen.currentFleet.getFleetMember(callback.screen.app.getClientData().getId());
					if (fleetMember != null
							&& fleetMember.getClientStatus() == ClientStatus.IN_BATTLE) {
						callback.screen.forceCloseFleet();
					} else {
						callback.screen.updateFleetMembers();
						callback.screen.requestAsyncFleet();
					}
				} else {
					callback.screen.updateFleetMembers();
					callback.screen.requestAsyncFleet();
				}
				break;
			// Runs the same reset as the FLEET_NOT_EXIST and FLEET_IS_REMOVE case below, with the
			// same removeFleet notice, but is reached through an OK response.
			case DISMISSED:
				callback.screen.app
						.showNotification(
								callback.screen.activity,
								callback.screen.resources
										.getString(R.string.removeFleet));
				clientData.getFleetInfo().setInFleet(false);
				clientData.getFleetInfo().setOwner(false);
				callback.screen.app.setClientData(clientData);
				callback.screen.readyText.setTag(null);
				callback.screen.activity.setMenuEnabled(true);
				callback.screen.activity.getFleetMicroView().setVisibility(View.GONE); 
				if(callback.screen.voiceChat != null) {
					callback.screen.voiceChat.disconnect();
				}
				if(callback.screen.voiceHandler != null && callback.screen.voiceHandler.isActive()) {
					callback.screen.voiceHandler.release();
					callback.screen.voiceHandler = null;
				}
				callback.screen.showFleetMain();
				break;
			case IN_BALANCER:
				// In the balancer, a player whose own entry is READY gets the fleet closed and the
				// readyText tag cleared, while any other status keeps redrawing and requesting
				// updates. If the player is not in the fleet, nothing happens and no further
				// request is made.
				fleetMember = callback.screen.currentFleet.getFleetMember(callback.screen.app.getClientData().getId());
				if (fleetMember != null) {
					if (ClientStatus.READY == fleetMember.getClientStatus()) {
						callback.screen.closeFleet();
						callback.screen.readyText.setTag(null);
					} else {
						callback.screen.updateFleetMembers();
						callback.screen.requestAsyncFleet();
					}
				}
				break;
			}
			break;
		// Both statuses share one reset: notify, clear in-fleet and owner flags, store the client
		// data, clear the readyText tag, re-enable the menu, hide the microphone, release voice
		// and show the main fleet view.
		case FLEET_NOT_EXIST:
		case FLEET_IS_REMOVE:
			callback.screen.app.showNotification(
					callback.screen.activity,
					callback.screen.resources
							.getString(R.string.removeFleet));
			clientData.getFleetInfo().setInFleet(false);
			clientData.getFleetInfo().setOwner(false);
			callback.screen.app.setClientData(clientData);
			callback.screen.readyText.setTag(null);
			callback.screen.activity.setMenuEnabled(true);
			callback.screen.activity.getFleetMicroView().setVisibility(View.GONE); 
			if(callback.screen.voiceChat != null) {
				callback.screen.voiceChat.disconnect();
			}
			if(callback.screen.voiceHandler != null && callback.screen.voiceHandler.isActive()) {
				callback.screen.voiceHandler.release();
				callback.screen.voiceHandler = null;
			}
			callback.screen.showFleetMain();
			break;
		// Same reset as above but with the removeFleetMember text, and it uses client data fetched
		// from the screen's app rather than the reference read at the top.
		case PLAYER_UNDEFINED_IN_FLEET:
			callback.screen.app.showNotification(
					callback.screen.activity,
					callback.screen.resources
							.getString(R.string.removeFleetMember));
			ClientData clientData2 = callback.screen.app.getClientData();
			clientData2.getFleetInfo().setInFleet(false);
			clientData2.getFleetInfo().setOwner(false);
			callback.screen.app.setClientData(clientData2);
			callback.screen.readyText.setTag(null);
			callback.screen.activity.setMenuEnabled(true);
			callback.screen.activity.getFleetMicroView().setVisibility(View.GONE); 
			if(callback.screen.voiceChat != null) {
				callback.screen.voiceChat.disconnect();
			}
			if(callback.screen.voiceHandler != null && callback.screen.voiceHandler.isActive()) {
				callback.screen.voiceHandler.release();
				callback.screen.voiceHandler = null;
			}
			callback.screen.showFleetMain();
			break;
		// Other statuses change nothing and request no further update.
		default:
			break;
		}
	}

}
