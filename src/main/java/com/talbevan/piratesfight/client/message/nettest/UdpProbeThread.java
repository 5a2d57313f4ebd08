/*
 * Thread that checks whether the server answers over UDP. It opens one client and resends the same
 * test request every 600 ms. It stops when a response carrying this probe's random magic number
 * sets responded, or when the deadline passes. Any exception ends the probe without a retry. The
 * client is then disconnected and the result reported through onResult.
 */
package com.talbevan.piratesfight.client.message.nettest;

import android.os.SystemClock;

import com.obvovia.np.client.Request;
import com.talbevan.piratesfight.client.bean.game.ConnectionTestRequest;
import com.talbevan.piratesfight.client.bean.game.ConnectionTestResponse;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.message.UdpClientFactory;
import com.talbevan.piratesfight.client.message.UdpNetworkClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Probes UDP connection by sends packet to server and waits response from.
 * 
 */
public abstract class UdpProbeThread extends Thread implements NetworkTestTask {
	private static final int PADDING_SIZE = 512;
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
	 * Random for each probe, so replies to other probes' requests are ignored.
	 */
	final long magicNumber = new Random().nextLong();
	/**
	 * Set by UdpResponseListener; volatile so this loop sees the change.
	 */
	volatile boolean responded;
	private String secret;

	public UdpProbeThread(long startTime, long timeout, String host, int port, String secret) {
		this.startTime = startTime;
		this.timeout = timeout;
		this.host = host;
		this.port = port;
		this.secret = secret;
		setName("NetworkTest-UDP");
	}

	@Override
	public void run() {
		UdpNetworkClient client = null;
		try {
			client = UdpClientFactory.createClient(new UdpErrorListener(this), host, port, secret);
			client.registerListener(ConnectionTestRequest.class, null);
			client.registerListener(ConnectionTestResponse.class,
					new UdpResponseListener(this));
			client.connect();
			ConnectionTestRequest request = new ConnectionTestRequest();
			request.setMagicNumber(magicNumber);
			request.setData(padding);
			// With timeout 3000 and no reply, requests go out at about 0, 600, 1200, 1800 and 2400
			// ms, five in all.
			while (!responded && SystemClock.elapsedRealtime() < startTime + timeout) {
				client.sendRequest(new Request(ConnectionTestRequest.class, request));
				try {
					Thread.sleep(600);
				} catch (InterruptedException e) {
					// wake up by connection test completion
				}
			}
		} catch (Throwable t) {
			// Any exception ends the probe, and responded stays false unless a match has already
			// arrived.
			Logger.trace("At NetworkTest-UDP", t);
		} finally {
			if (client != null) {
				try {
					client.disconnect();
				} catch (Throwable t) {
					Logger.trace("At NetworkTest-UDP", t);
				}
			}
			// Called after disconnect on every exit path, so the owner is always told.
			onResult(responded);
		}
	}

	/** Invoked after probe finish. */
	abstract public void onResult(boolean responded);
}
