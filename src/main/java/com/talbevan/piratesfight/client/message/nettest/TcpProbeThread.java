/*
 * Thread that checks whether the server answers over TCP. Each pass builds a fresh client,
 * connects, sends one test request carrying magic number -8080 and 512 padding bytes, then waits
 * up to four seconds. TcpResponseListener sets stopped and interrupts the thread when any response
 * arrives, which ends the loop. Any failure is logged and retried after half a second while time
 * remains. onResult reports stopped as the outcome on every exit.
 */
package com.talbevan.piratesfight.client.message.nettest;

import android.os.SystemClock;

import com.obvovia.np.client.Request;
import com.talbevan.piratesfight.client.bean.game.ConnectionTestRequest;
import com.talbevan.piratesfight.client.bean.game.ConnectionTestResponse;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.message.TcpClientFactory;
import com.talbevan.piratesfight.client.message.TcpNetworkClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Probes TCP connection by sends packet to server and waits response from.
 * 
 */
public abstract class TcpProbeThread extends Thread implements NetworkTestTask {
	private static final int PADDING_SIZE = 512;
	/**
	 * Built once and shared by every request as the fixed 512-element payload.
	 */
	private static final List padding = new ArrayList();
	static {
		Byte data = Byte.valueOf((byte) 0x41);
		for (int i = 0; i < PADDING_SIZE; i++) {
			padding.add(data);
		}
	}

	private long startTime;
	private long timeout;
	private String host;
	private int port;
	/**
	 * Written by TcpResponseListener and read by this loop; volatile makes that write visible
	 * here.
	 */
	volatile boolean stopped;
	private String secret;

	public TcpProbeThread(long startTime, long timeout, String host, int port, String secret) {
		this.startTime = startTime;
		this.timeout = timeout;
		this.host = host;
		this.port = port;
		this.secret = secret;
		setName("NetworkTest-TCP");
	}

	@Override
	public void run() {
		try {
			// With startTime 10000 and timeout 5000, no new attempt begins once elapsedRealtime
			// reaches 15000. An attempt started just before that can still sleep until about
			// 19000.
			while (!stopped && SystemClock.elapsedRealtime() < startTime + timeout) {
				TcpNetworkClient client = null;
				try {
					client = TcpClientFactory.createClient(new TcpErrorListener(this), host, port, secret);
					client.registerListener(ConnectionTestRequest.class, null);
					client.registerListener(ConnectionTestResponse.class,
							new TcpResponseListener(this));
					client.connect();
					ConnectionTestRequest request = new ConnectionTestRequest();
					request.setMagicNumber(-8080);
					request.setData(padding);
					client.sendRequest(new Request(ConnectionTestRequest.class, request));
					try {
						// A response interrupts this sleep so the loop can exit early.
						Thread.sleep(4000);
					} catch (InterruptedException e) {
						// woken up by a response
					}
				} catch (Throwable t) {
					// Any failure is logged and the loop retries after a short pause while time
					// remains.
					Logger.trace("At NetworkTest-TCP", t);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						// woken up by a response
					}
				} finally {
					// Each attempt disconnects its own client, even after a failure, before the
					// next attempt opens another.
					if (client != null) {
						try {
							client.disconnect();
						} catch (Throwable t) {
							Logger.trace("At NetworkTest-TCP", t);
						}
					}
				}
			}
		} finally {
			// Runs even if the loop exits through an exception, so the owner always gets a result.
			onResult(stopped);
		}
	}

	/** Invoked after probe finish. */
	abstract public void onResult(boolean responded);
}
