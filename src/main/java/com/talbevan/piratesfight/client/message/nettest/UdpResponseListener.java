/*
 * Accepts only ConnectionTestResponse objects whose magic number matches the owning UDP probe. It
 * then marks the probe answered and interrupts its sleep.
 */
package com.talbevan.piratesfight.client.message.nettest;

import com.obvovia.np.client.ResponseListener;
import com.talbevan.piratesfight.client.bean.game.ConnectionTestResponse;

class UdpResponseListener implements ResponseListener {
	final UdpProbeThread owner;

	UdpResponseListener(UdpProbeThread owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		if (response instanceof ConnectionTestResponse) {
			// A reply with a different magic number is dropped and leaves the probe waiting.
			if (((ConnectionTestResponse)response).getMagicNumber() != owner.magicNumber) {
				return;
			}
			owner.responded = true;
			owner.interrupt();
		}
	}
}
