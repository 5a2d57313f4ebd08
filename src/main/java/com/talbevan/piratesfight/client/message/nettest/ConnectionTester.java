package com.talbevan.piratesfight.client.message.nettest;

import android.os.SystemClock;

import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.message.TransportType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

/**
 * Tests client connection to given server.
 *
 */
public class ConnectionTester {
	long timeout;
	Semaphore doneSignal;
	Map results;
	Thread waiter;
	long startTime;
	private List tests;
	private String host;
	private int udpPort;
	private int tcpPort;
	private String secret;

	public ConnectionTester(long timeout, String host, int udpPort, int tcpPort, String secret) {
		this.results = new ConcurrentHashMap();
		this.tests = new ArrayList();
		this.timeout = timeout;
		this.host = host;
		this.udpPort = udpPort;
		this.tcpPort = tcpPort;
		this.secret = secret;
		// HTTP is marked available up front and no test probes it, so isAvailable(HTTP) is always
		// true.
		results.put(TransportType.HTTP, true);
	}

	/** Starts test */
	public void start() {
		startTime = SystemClock.elapsedRealtime();
		addTest(new UdpTest(this, startTime, timeout, host, udpPort, secret));
		addTest(new TcpTest(this, startTime, timeout, host, tcpPort, secret));
		// The semaphore starts at zero permits, and each finished test releases one. isFinished is
		// true once the permits equal the test count, so tests must be added before this line.
		doneSignal = new Semaphore(getTestCount());
		doneSignal.drainPermits();
		// Made before the tests start, so a test that finishes at once finds a waiter to wake.
		waiter = new Thread(new TestWaiter(this), "NetworkTest");
		for (Iterator i = tests.iterator(); i.hasNext(); ) {
			((NetworkTestTask) i.next()).start();
		}
		waiter.start();
	}

	/**
	 * Tells if given transport type is available for client.
	 * @param type type of transport.
	 */
	public boolean isAvailable(TransportType type) {
		// A transport that has not reported yet reads as unavailable.
		Boolean result = (Boolean) results.get(type);
		return result != null ? result.booleanValue() : false;
	}

	/** Tells if testing is finished. */
	public boolean isFinished() {
		// Only valid after start(), because doneSignal is created there.
		return doneSignal.availablePermits() == getTestCount();
	}

	/** Gets tests count. */
	public int getTestCount() {
		return tests.size();
	}

	/** Adds test. */
	protected void addTest(NetworkTestTask test) {
		tests.add(test);
	}

	protected void logFinished() {
		Logger.trace("NETWORK TESTS FINISHED: " + results);
	}
}
