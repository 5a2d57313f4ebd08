/*
 * Error listener for the TCP probe's client; onError returns false for every error.
 */
package com.talbevan.piratesfight.client.message.nettest;

import com.obvovia.np.client.listener.NPError;
import com.obvovia.np.client.listener.NPErrorListener;

class TcpErrorListener implements NPErrorListener {
	final TcpProbeThread owner;

	TcpErrorListener(TcpProbeThread owner) {
		this.owner = owner;
	}

	@Override
	public boolean onError(NPError error) {
		return false;
	}
}
