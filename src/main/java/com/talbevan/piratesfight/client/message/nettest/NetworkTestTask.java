package com.talbevan.piratesfight.client.message.nettest;

/**
 * Tests client connection to given server.
 *
 */
public interface NetworkTestTask {
	/** Starts test */
	void start();
}
