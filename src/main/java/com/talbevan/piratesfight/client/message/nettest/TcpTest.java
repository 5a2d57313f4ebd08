/*
 * Joins a TCP probe to a ConnectionTester. When the probe finishes, it stores the TCP result,
 * releases one shared semaphore permit and wakes the waiter thread.
 */
package com.talbevan.piratesfight.client.message.nettest;

import com.talbevan.piratesfight.client.message.TransportType;

/**
 * Tests TCP connection.
 * 
 */
class TcpTest extends TcpProbeThread {
	final ConnectionTester owner;

	TcpTest(ConnectionTester owner, long startTime, long timeout, String host, int port,
			String secret) {
		super(startTime, timeout, host, port, secret);
		this.owner = owner;
	}

	@Override
	public void onResult(boolean responded) {
		owner.results.put(TransportType.TCP, responded);
		owner.doneSignal.release();
		owner.waiter.interrupt();
	}
}
