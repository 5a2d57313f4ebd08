/*
 * Joins a UDP probe to a ConnectionTester. When the probe finishes, it stores the UDP result,
 * releases one shared semaphore permit and wakes the waiter thread.
 */
package com.talbevan.piratesfight.client.message.nettest;

import com.talbevan.piratesfight.client.message.TransportType;

/**
 * Tests UDP connection.
 * 
 */
class UdpTest extends UdpProbeThread {
	final ConnectionTester owner;

	UdpTest(ConnectionTester owner, long startTime, long timeout, String host, int port,
			String secret) {
	    super(startTime, timeout, host, port, secret);
		this.owner = owner;
	}

	@Override
	public void onResult(boolean responded) {
		owner.results.put(TransportType.UDP, responded);
		owner.doneSignal.release();
		owner.waiter.interrupt();
	}
}
