// Host stand-in for the TeamSpeak 3 client library behind NI (not shipped); see the class comment.
package com.talbevan.host;

import com.torlavan.ts.NI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stands in for the TeamSpeak 3 client library (ts3client_android, ts3_wrapper; not shipped) behind
 * NI: a client that joins the server it is given at once. It keeps each connection's status, own
 * client, nickname, channels (the default channel from connect, created on first use) and
 * microphone state, and queues events to the receiver given to initVoicechat (status changes
 * 1, 2, 3, the channels, 4; talk status of the own client when the microphone opens or closes;
 * 0 on disconnect), delivered on pullFromEventQueue as the native library does.
 */
@Implements(NI.class)
public class TeamSpeakShadow {
	private static final int STATUS_DISCONNECTED = 0;
	private static final int STATUS_CONNECTING = 1;
	private static final int STATUS_CONNECTED = 2;
	private static final int STATUS_ESTABLISHING = 3;
	private static final int STATUS_ESTABLISHED = 4;
	private static final int CLIENT_NICKNAME = 1;

	private Object owner;
	private long nextHandler = 1;
	private int nextIdentity = 1;
	private long nextChannel = 1;
	private final HashMap<Long, Connection> connections = new HashMap<Long, Connection>();
	private final HashMap<String, Long> channels = new HashMap<String, Long>();
	private final ArrayList<Event> events = new ArrayList<Event>();

	static class Connection {
		int status = STATUS_DISCONNECTED;
		String nickname;
		long channel;
		boolean mic;
		boolean micEnabled = true;
		boolean talking;
		final HashMap<String, String> preprocessor = new HashMap<String, String>();
	}

	@Implementation
	protected synchronized void initVoicechat(Object owner) {
		this.owner = owner;
	}

	@Implementation
	protected String getErrorMessage(int errorCode) {
		// The TeamSpeak client library gives a readable description for each error code; this stub
		// gives only "ok" for 0 and "error " plus the number for any other code.
		return errorCode == 0 ? "ok" : "error " + errorCode;
	}

	@Implementation
	protected synchronized long newServerConnectionHandler() {
		long schid = nextHandler++;
		connections.put(schid, new Connection());
		return schid;
	}

	/** Events of the handler not yet pulled are dropped with it. */
	@Implementation
	protected synchronized void deleteServerConnectionHandler(long schid) {
		connections.remove(schid);
		for (int i = events.size() - 1; i >= 0; i--) {
			if (events.get(i).schid == schid) {
				events.remove(i);
			}
		}
	}

	@Implementation
	protected synchronized String makeNewIdentity() {
		// The client library creates a new key-based identity here; this stub hands out numbered
		// strings with no key in them.
		return "host-identity-" + nextIdentity++;
	}

	@Implementation
	protected synchronized int setPreProcessorConfigValue(long schid, String ident, String value) {
		Connection c = connections.get(schid);
		if (c == null) {
			return 0x200;
		}
		c.preprocessor.put(ident, value);
		return 0;
	}

	@Implementation
	protected synchronized String getPreProcessorConfigValue(long schid, String ident) {
		Connection c = connections.get(schid);
		return c == null ? null : c.preprocessor.get(ident);
	}

	@Implementation
	protected synchronized int connect(long schid, String identity, String ip, int port, String serverPassword, String nickname, String clientDefaultChannel, String clientDefaultChannelPassword) {
		Connection c = connections.get(schid);
		if (c == null) {
			return 0x200;
		}
		c.nickname = nickname;
		String name = clientDefaultChannel == null || clientDefaultChannel.length() == 0 ? "Default Channel" : clientDefaultChannel;
		c.channel = channel(name);
		status(schid, c, STATUS_CONNECTING);
		status(schid, c, STATUS_CONNECTED);
		status(schid, c, STATUS_ESTABLISHING);
		for (String channelName : channels.keySet()) {
			events.add(new ChannelEvent(this, schid, channels.get(channelName).longValue(), channelName));
		}
		status(schid, c, STATUS_ESTABLISHED);
		talk(schid, c);
		return 0;
	}

	@Implementation
	protected synchronized int disconnect(long schid) {
		Connection c = connections.get(schid);
		if (c == null) {
			return 0x200;
		}
		c.talking = false;
		status(schid, c, STATUS_DISCONNECTED);
		return 0;
	}

	@Implementation
	protected synchronized int getConnectionStatus(long schid) {
		Connection c = connections.get(schid);
		return c == null ? STATUS_DISCONNECTED : c.status;
	}

	@Implementation
	protected synchronized boolean isConnected(long schid) {
		Connection c = connections.get(schid);
		return c != null && c.status == STATUS_ESTABLISHED;
	}

	/** The own client's id is its connection's handler id. */
	@Implementation
	protected synchronized int getOwnClientId(long schid) {
		Connection c = connections.get(schid);
		return c == null || c.status == STATUS_DISCONNECTED ? 0 : (int) schid;
	}

	@Implementation
	protected synchronized String getClientVariableAsString(long schid, int clientID, int flag) {
		Connection c = connections.get(schid);
		return c != null && clientID == (int) schid && flag == CLIENT_NICKNAME ? c.nickname : null;
	}

	@Implementation
	protected synchronized String getClientSelfVariableAsString(long schid, int flag) {
		return getClientVariableAsString(schid, (int) schid, flag);
	}

	@Implementation
	protected synchronized void switchToChannel(long schid, long channelID, String channelPW) {
		Connection c = connections.get(schid);
		if (c != null && channels.containsValue(Long.valueOf(channelID))) {
			c.channel = channelID;
		}
	}

	@Implementation
	protected synchronized long getChannelOfClient(long schid, int clientID) {
		Connection c = connections.get(schid);
		return c != null && clientID == (int) schid ? c.channel : 0;
	}

	@Implementation
	protected synchronized void setMicState(long schid, boolean status, boolean enable) {
		Connection c = connections.get(schid);
		if (c != null) {
			c.mic = status;
			c.micEnabled = enable;
			talk(schid, c);
		}
	}

	@Implementation
	protected synchronized boolean getMicState(long schid) {
		Connection c = connections.get(schid);
		return c != null && c.mic;
	}

	/** Delivers the queued events on the calling thread, outside this object's lock. */
	@Implementation
	protected void pullFromEventQueue() {
		ArrayList<Event> pending;
		synchronized (this) {
			pending = new ArrayList<Event>(events);
			events.clear();
		}
		for (Event event : pending) {
			event.run();
		}
	}

	private long channel(String name) {
		Long id = channels.get(name);
		if (id == null) {
			id = Long.valueOf(nextChannel++);
			channels.put(name, id);
		}
		return id.longValue();
	}

	private void status(long schid, Connection c, int status) {
		c.status = status;
		events.add(new StatusEvent(this, schid, status));
	}

	/** The own client talks while connected with the microphone open and enabled. */
	private void talk(long schid, Connection c) {
		boolean talking = c.status == STATUS_ESTABLISHED && c.mic && c.micEnabled;
		if (talking != c.talking) {
			c.talking = talking;
			events.add(new TalkEvent(this, schid, talking ? 1 : 0));
		}
	}

	/** Calls the receiver's method by name and parameter types, as the native library does. */
	void call(String name, Class<?>[] types, Object[] args) {
		Object receiver;
		synchronized (this) {
			receiver = owner;
		}
		if (receiver == null) {
			return;
		}
		try {
			Method m = receiver.getClass().getMethod(name, types);
			m.invoke(receiver, args);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	abstract static class Event implements Runnable {
		final TeamSpeakShadow client;
		final long schid;

		Event(TeamSpeakShadow client, long schid) {
			this.client = client;
			this.schid = schid;
		}
	}

	static class StatusEvent extends Event {
		private final int status;

		StatusEvent(TeamSpeakShadow client, long schid, int status) {
			super(client, schid);
			this.status = status;
		}

		public void run() {
			client.call("onConnectStatusChangeEvent", new Class<?>[] {long.class, int.class, int.class},
					new Object[] {schid, status, 0});
		}
	}

	static class ChannelEvent extends Event {
		private final long channelID;
		private final String name;

		ChannelEvent(TeamSpeakShadow client, long schid, long channelID, String name) {
			super(client, schid);
			this.channelID = channelID;
			this.name = name;
		}

		public void run() {
			client.call("onNewChannelEvent", new Class<?>[] {long.class, long.class, long.class, int.class, long.class,
					int.class, int.class, int.class, String.class, String.class},
					new Object[] {schid, channelID, 0L, 0, 0L, -1, -1, 0, name, ""});
		}
	}

	static class TalkEvent extends Event {
		private final int status;

		TalkEvent(TeamSpeakShadow client, long schid, int status) {
			super(client, schid);
			this.status = status;
		}

		public void run() {
			client.call("onTalkStatusChangeEvent", new Class<?>[] {long.class, int.class, int.class},
					new Object[] {schid, (int) schid, status});
		}
	}
}
