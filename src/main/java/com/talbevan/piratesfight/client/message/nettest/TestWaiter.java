package com.talbevan.piratesfight.client.message.nettest;

import android.os.SystemClock;

/**
 * Waits for network tests finish.
 * 
 */
class TestWaiter implements Runnable {
	final ConnectionTester owner;

	TestWaiter(ConnectionTester owner) {
		this.owner = owner;
	}

	public void run() {
		// Stops once all tests report or the shared deadline passes. Interrupts from finished
		// tests cut the sleep short.
		while (!owner.isFinished() && SystemClock.elapsedRealtime() < owner.startTime + owner.timeout) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				// wake up by finished test
			}
		}
		owner.logFinished();
	}
}
