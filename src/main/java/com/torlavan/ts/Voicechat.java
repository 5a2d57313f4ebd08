/*
 * Manages a single voice connection and its audio devices. connect creates a native handler,
 * applies the stored mic and preprocessor settings, and runs the blocking native connect on a new
 * thread, which starts playback and capture devices on success. Native status events come back
 * through AudioThread into onConnectStatusChangeEvent, which moves the public status and notifies
 * the listener. A disconnect requested while connecting is deferred with requireDisconnect until
 * the native side reports the connection established. Channel names seen in native events are
 * mapped to ids so switchToChannel can select by name.
 */
package com.torlavan.ts;

import android.media.AudioTrack;
import android.util.Log;

import com.talbevan.piratesfight.client.logger.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Voicechat {

	private static final int TS_STATUS_DISCONNECTED = 0;
	private static final int TS_STATUS_CONNECTING = 1;
	private static final int TS_STATUS_CONNECTED = 2;
	private static final int TS_STATUS_CONNECTION_ESTABLISHING = 3;
	private static final int TS_STATUS_CONNECTION_ESTABLISHED = 4;

	/**
	 * The native probe runs once; later calls return the cached is_supported, which the
	 * constructor fills.
	 */
	private static boolean is_test_support = false;

	/**
	 * Only isSupported sets this, and connect refuses to run while it is false.
	 */
	private static boolean is_supported = false;

	protected static NI ni = new NI();

	private AudioThread audio_thread = new AudioThread(this);
	private AudioTrack playback_device = null;
	private ICaptureDevice capture_device = null;
	private boolean use_microphone = true;
	private VoicechatEventListener listener = null;

	/**
	 * 0 means no handler exists; every native call that needs one is guarded by this check.
	 */
	long scHandlerID = 0;
	String identity = null;

	/**
	 * Public state in the listener's codes 0–2; tsStatus below holds the last raw native status.
	 */
	private int status = TS_STATUS_DISCONNECTED;
	private int tsStatus = TS_STATUS_DISCONNECTED;
	/**
	 * Set when disconnect is called during CONNECTING; checked when the native side reports
	 * establishing.
	 */
	private boolean requireDisconnect = false;
	private boolean mic_work = false;
	private boolean mic_enabled = true;

	public Voicechat() {
		if (Voicechat.isSupported()) {
			Voicechat.ni.initVoicechat(this.audio_thread);
		}
	}

	public void setEventListener(final VoicechatEventListener listener) {
		this.listener = listener;
	}

	public static boolean isSupported() {
		if (!is_test_support) {
			try {
				// Throws UnsatisfiedLinkError when the libraries were not loaded; catching
				// Throwable turns that into false.
				Voicechat.ni.getErrorMessage(0);
				is_supported = true;
			} catch (final Throwable e) {
				is_supported = false;
			}
			is_test_support = true;
		}
		return is_supported;
	}

	public void useMicrophone(final boolean value) {
		this.use_microphone = value;
	}

	public void setMicState(final boolean state, final boolean enable) {
		Logger.trace("TEAM SPEAK setMicState " + state + " " + enable);
		this.mic_work = state;
		this.mic_enabled = enable;
		// Without a handler the values are only stored; connect applies them to the new handler.
		if (this.scHandlerID != 0 && is_supported) {
			Voicechat.ni.setMicState(this.scHandlerID, state && this.use_microphone, enable);
		}
	}

	/**
	 * Kept as strings because setPreProcessorConfigValue takes string values; connect re-applies
	 * them on each new handler.
	 */
	private String vad_value = Boolean.toString(false);
	private String voiceactivation_level_value = Integer.toString(0);

	public void setVoiceActivityDetection(final boolean enabled) {
		this.vad_value = Boolean.toString(enabled);
		if (this.scHandlerID != 0 && is_supported) {
			Voicechat.ni.setPreProcessorConfigValue(this.scHandlerID, "vad", this.vad_value);
		}
	}

	public void setVoiceActivationLevel(final int level) {
		this.voiceactivation_level_value = Integer.toString(level);
		if (this.scHandlerID != 0 && is_supported) {
			Voicechat.ni.setPreProcessorConfigValue(this.scHandlerID, "voiceactivation_level", this.voiceactivation_level_value);
		}
	}

	public synchronized boolean connect(String ip, int port, String serverPassword, String nickname, final String channel, final String channelPassword) {
		// passwords are kept out of the log
		Logger.trace("CONNECT " + ip + " " + port + " " + nickname + " " + channel);
		boolean result = false;
		// Only a fully disconnected, supported instance can connect; any other state returns false
		// without side effects.
		if (this.status == TS_STATUS_DISCONNECTED && is_supported) {
			this.requireDisconnect = false;
			// A local status change sets status directly and notifies the listener, so callers see
			// CONNECTING at once.
			onConnectStatusChangeEvent(TS_STATUS_CONNECTING, 0, false);
			this.scHandlerID = Voicechat.ni.newServerConnectionHandler();
			this.identity = Voicechat.ni.makeNewIdentity();
			Voicechat.ni.setMicState(this.scHandlerID, this.mic_work, this.mic_enabled);
			Voicechat.ni.setPreProcessorConfigValue(this.scHandlerID, "vad", this.vad_value);
			Voicechat.ni.setPreProcessorConfigValue(this.scHandlerID, "voiceactivation_level", this.voiceactivation_level_value);
			ip = ip == null ? "127.0.0.1" : ip;
			port = port == 0 ? 9987 : port;
			serverPassword = serverPassword == null ? "" : serverPassword;
			nickname = nickname == null ? "user" : nickname;
			final String channelName = channel == null ? "" : channel;
			final String channelPass = channelPassword == null ? "" : channelPassword;
			new Thread() {
				String ip;
				int port;
				String serverPassword;
				String nickname;
				String channel;
				String channelPassword;

				// Copies the values into the thread's own fields and returns the thread so start()
				// can be chained.
				public Thread init(final String ip, final int port, final String serverPassword, final String nickname, final String channel, final String channelPassword) {
					this.ip = ip;
					this.port = port;
					this.serverPassword = serverPassword;
					this.nickname = nickname;
					this.channel = channel;
					this.channelPassword = channelPassword;
					return this;
				}

				@Override
				public void run() {
					// Runs off the caller's thread because the native connect call may block.
					final int status = Voicechat.ni.connect(Voicechat.this.scHandlerID, Voicechat.this.identity, this.ip, this.port, this.serverPassword, this.nickname, this.channel,
							this.channelPassword);
					if (status != 0) {
						Log.e("TS3", "connect error: " + Voicechat.ni.getErrorMessage(status));
						// Locked so the handler reset and DISCONNECTED notification cannot
						// interleave with other synchronized calls.
						synchronized (Voicechat.this) {
							Voicechat.ni.deleteServerConnectionHandler(Voicechat.this.scHandlerID);
							Voicechat.this.scHandlerID = 0;
							Voicechat.this.onConnectStatusChangeEvent(TS_STATUS_DISCONNECTED, status, false);
						}
						return;
					}
					// Devices start after a one-second pause once connect has returned without error.
					try {
						Thread.sleep(1000);
					} catch (final InterruptedException e) {

					}
					Voicechat.this.startDevices();
				}
			}.init(ip, port, serverPassword, nickname, channelName, channelPass).start();
			result = true;
		}
		return result;
	}

	/**
	 * Each device starts in its own try block, so a playback failure does not prevent capture from
	 * starting.
	 */
	final synchronized void startDevices() {
		try {
			this.playback_device = new PlaybackDevice();
			this.playback_device.play();
		} catch (final Exception e) {
			Log.e("TS3", e.toString(), e);
		}
		try {
			if (this.use_microphone) {
				// A real microphone is used only when use_microphone is true; otherwise
				// NullCaptureDevice keeps native queues pumped with silence.
				this.capture_device = new CaptureDevice();
			} else {
				this.capture_device = new NullCaptureDevice();
			}
			this.capture_device.startRecording();
		} catch (final Exception e) {
			Log.e("TS3", e.toString(), e);
		}
	}

	/**
	 * If a device was never created, the resulting NullPointerException is caught and logged and
	 * the other device is still stopped.
	 */
	private synchronized void stopDevices() {
		try {
			this.playback_device.stop();
			this.playback_device.release();
			this.playback_device = null;
		} catch (final Exception e) {
			Log.e("TS3", e.toString(), e);
		}
		try {
			this.capture_device.stop();
			this.capture_device.release();
			this.capture_device = null;
		} catch (final Exception e) {
			Log.e("TS3", e.toString(), e);
		}
	}

	public synchronized void disconnect() {
		Logger.trace("TEAM SPEAK DISCONNECT");
		if (this.status == TS_STATUS_CONNECTING) {
			// Teardown is deferred: when the native side reports establishing,
			// onConnectStatusChangeEvent sees this flag and calls disconnect again.
			this.requireDisconnect = true;
		}
		if (this.status == TS_STATUS_CONNECTED) {
			stopDevices();
			Voicechat.ni.disconnect(this.scHandlerID);
			Voicechat.ni.deleteServerConnectionHandler(this.scHandlerID);
			this.scHandlerID = 0;
			this.requireDisconnect = false;
			// Resetting tsStatus, together with the zeroed handler, keeps a later native
			// DISCONNECTED event from tearing down a second time.
			this.tsStatus = TS_STATUS_DISCONNECTED;
			onConnectStatusChangeEvent(TS_STATUS_DISCONNECTED, 0, false);
		}
	}

	public synchronized void switchToChannel(final String channel, final String channelPassword) {
		if (channel != null) {
			final String channelPass = channelPassword == null ? "" : channelPassword;
			// clientID becomes non-zero only once the connection is established, so switching is
			// ignored until then.
			if (this.scHandlerID != 0 && this.clientID != 0) {
				final Long cid = (Long) this.channels.get(channel);
				if (cid != null) {
					Voicechat.ni.switchToChannel(this.scHandlerID, cid, channelPass);
				}
			}
		}
	}

	// client state
	private int clientID = 0;

	/**
	 * Channel name to Long id; ConcurrentHashMap rejects null keys and values, so a null channel
	 * name in onNewChannelEvent throws.
	 */
	private Map channels = new ConcurrentHashMap();

	public int getStatus() {
		return this.status;
	}

	/**
	 * With updateTsStatus false the status is set and the listener always notified. For native
	 * events, only establishing (3) and a drop to disconnected (0) notify. Example: native 1, 2,
	 * 3, 4 gives no notification for 1 and 2, then 3 sets status to CONNECTED (2) and notifies,
	 * and 4 only updates tsStatus. A native 0 after any non-zero tsStatus stops devices, deletes
	 * the handler and notifies with DISCONNECTED.
	 */
	protected synchronized void onConnectStatusChangeEvent(final int status, final int error_code, final boolean updateTsStatus) {
		Log.i("DBG", "ts status " + status + ", " + updateTsStatus);
		boolean direct_notify = !updateTsStatus;
		if (updateTsStatus) {
			// Native events of a connection already torn down (handler id 0) are stale.
			if (this.scHandlerID == 0) {
				return;
			}
			if (status == TS_STATUS_CONNECTION_ESTABLISHING) {
				this.status = TS_STATUS_CONNECTED;
				if (this.requireDisconnect) {
					// Java monitors are reentrant, so this synchronized call proceeds; status is
					// already CONNECTED, so it runs the full teardown.
					disconnect();
					return;
				} else {
					this.clientID = Voicechat.ni.getOwnClientId(this.scHandlerID);
					direct_notify = true;
				}
			}
			if (this.tsStatus != TS_STATUS_DISCONNECTED && status == TS_STATUS_DISCONNECTED) {
				this.status = TS_STATUS_DISCONNECTED;
				stopDevices();
				Voicechat.ni.deleteServerConnectionHandler(this.scHandlerID);
				this.scHandlerID = 0;
				direct_notify = true;
			}
			this.tsStatus = status;
		} else {
			this.status = status;
		}
		if (direct_notify && this.listener != null) {
			// The error text is fetched on every notification, including error code 0 for normal
			// transitions.
			this.listener.onConnectStatusChangeEvent(this.status, Voicechat.ni.getErrorMessage(error_code));
		}
	}

	protected void onNewChannelEvent(final long cid, final String channelName) {
		// A later channel with the same name overwrites the stored id.
		this.channels.put(channelName, cid);
	}

	protected void onTalkStatusChangeEvent(final int clientSendingMessage, final int state) {
		if (this.listener != null) {
			if (this.clientID == clientSendingMessage) {
				// Self talk changes are reported only when a real microphone is in use.
				if (this.use_microphone) {
					this.listener.onSelfTalkStatusChange(state == 1);
				}
			} else {
				final String userName = Voicechat.ni.getClientVariableAsString(this.scHandlerID, clientSendingMessage, 1);
				this.listener.onTalkStatusChange(userName, state == 1);
			}
		}
	}
}
