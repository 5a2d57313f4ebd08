/*
 * Marks its TCP probe as answered on any response object and interrupts the probe thread to cut
 * short its wait.
 */
package com.talbevan.piratesfight.client.message.nettest;

import com.obvovia.np.client.ResponseListener;

class TcpResponseListener implements ResponseListener {
	final TcpProbeThread owner;

	TcpResponseListener(TcpProbeThread owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		owner.stopped = true;
		owner.interrupt();
	}
}
