/*
 * Receives the callbacks for the native client: Voicechat hands an instance to the native
 * initVoicechat, and each public method takes the event's fields as arguments. Only connection
 * status, new-channel and talk-status events reach the owning Voicechat. Every other method just
 * calls LOGI, which has an empty body, so it has no effect beyond building its message string. The
 * owner is fixed at construction and checked for null before each forward.
 */
package com.torlavan.ts;

import java.nio.ByteBuffer;

public class AudioThread {

	private static final boolean DEBUG_LOG = false;

	/**
	 * Set once by the constructor; every forwarding method skips the call when it is null.
	 */
	protected Voicechat owner = null;

	public AudioThread(final Voicechat cl) {
		this.owner = cl;
	}

	/**
	 * Empty body, so logging calls here produce no output whatever DEBUG_LOG holds.
	 */
	private void LOGI(final String message) {
	}

	/**
	 * Audio output is pulled by PlaybackDevice through requestAudioData, and this method only
	 * logs.
	 */
	public void writeAudio(final ByteBuffer buffer, final int samplesRequested, final int channels) {
		LOGI("writeAudio");
	}

	/**
	 * The handler id is dropped, since Voicechat keeps a single scHandlerID. Passing true marks
	 * the status as native, so Voicechat ignores it once its handler is reset to 0 and maps native
	 * code 3 to its own connected state.
	 */
	public void onConnectStatusChangeEvent(final long schid, final int newStatus, final int errorCode) {
		LOGI(String.format("onConnectStatusChangeEvent(%d, %d, %d)", schid, newStatus, errorCode));
		if (this.owner != null) {
			this.owner.onConnectStatusChangeEvent(newStatus, errorCode, true);
		}
	}

	public void onNewChannelEvent(final long schid, final long channelID, final long channelParentID, final int order, final long codecID, final int maxclients, final int maxFamilyClients,
			final int flags, final String channelName, final String channelTopic) {
		LOGI(String.format("onNewChannelEvent(%d, %d, %d, %d, %d, %d, %d, \"%s\", \"%s\")", schid, channelParentID, order, codecID, maxclients, maxFamilyClients, flags, channelName, channelTopic));
		if (this.owner != null) {
			// Only the id and name go on; Voicechat stores them in its name-to-id map that
			// switchToChannel looks up, so a later channel with the same name replaces the earlier
			// id.
			this.owner.onNewChannelEvent(channelID, channelName);
		}
	}

	/**
	 * Creation, deletion and move events are only logged, so nothing here removes or renames
	 * entries that onNewChannelEvent added to the owner's channel map.
	 */
	public void onNewChannelCreatedEvent(final long schid, final long channelID, final long channelParentID, final int invokerID, final String invokerName, final String invokerUniqueIdentifier) {
		LOGI("onNewChannelCreatedEvent");
	}

	public void onDelChannelEvent(final long schid, final long channelID, final int invokerID, final String invokerName, final String invokerUniqueIdentifier) {
		LOGI("onDelChannelEvent");
	}

	public void onChannelMoveEvent(final long schid, final long channelID, final long newChannelParentID, final int invokerID, final String invokerName, final String invokerUniqueIdentifier) {
		LOGI("onChannelMoveEvent");
	}

	/**
	 * Channel and client update events are logged only; no cached state in Voicechat changes.
	 */
	public void onUpdateChannelEditedEvent(final long schid, final long channelID, final int invokerID) {
		LOGI("onUpdateChannelEditedEvent(" + schid + ", " + channelID + ", " + invokerID + ")");
	}

	public void onUpdateClientEvent(final long schid, final int clientid) {
		LOGI("onUpdateClientEvent(" + schid + ", " + clientid + ")");
	}

	/**
	 * Each client move, timeout, kick and ban variant below is logged only; the owner learns of
	 * its own disconnection solely through onConnectStatusChangeEvent.
	 */
	public void onClientMoveEvent(final long schid, final int clientID, final int oldChannelID, final long newChannelID, final long visibility, final int moveMessage, final String moveMessageText,
			final String name, final String invokerName, final String invokerUniqueIdentifier) {
		LOGI("onClientMoveEvent");
	}

	public void onClientMoveSubscriptionEvent(final long schid, final int clientid, final long oldChannelID, final long newChannelID, final int visibility) {
		LOGI("onClientMoveSubscriptionEvent");
	}

	public void onClientMoveTimeoutEvent(final long schid, final int clientid, final long oldChannelID, final long newChannelID, final int visibility,
			final String timeoutMessage, final String invokerName, final String invokerUniqueIdentifier) {
		LOGI("onClientMoveTimeoutEvent");
	}

	public void onClientKickFromChannelEvent(final long schid, final int clientid, final int oldChannelID, final long newChannelID, final long visibility, final int invokerID, final int moveMessage,
			final String moveMessageText, final String name, final String invokerName, final String invokerUniqueIdentifier, final String kickMessage) {
		LOGI("onClientKickFromChannelEvent");
	}

	public void onClientKickFromServerEvent(final long schid, final int clientid, final int oldChannelID, final long newChannelID, final long visibility, final int invokerID, final int moveMessage,
			final String moveMessageText, final String name, final String invokerName, final String invokerUniqueIdentifier, final String kickMessage) {
		LOGI("onClientKickFromServerEvent");
	}

	public void onClientBanFromServerEvent(final long schid, final int clientid, final int oldChannelID, final long newChannelID, final long visibility, final int invokerID, final int timeMS,
			final String moveMessageText, final String name, final long banID, final String invokerName, final String invokerUniqueIdentifier, final String kickMessage,
			final String banMessage) {
		LOGI("onClientBanFromServerEvent");
	}

	public void onClientMoveMovedEvent(final long schid, final int clientID, final int oldChannelID, final long newChannelID, final long visibility, final int invokerID, final int moveMessage,
			final String moveMessageText, final String name, final String invokerName, final String invokerUniqueIdentifier, final String kickMessage) {
		LOGI("onClientMoveMovedEvent");
	}

	public void onTalkStatusChangeEvent(final long schid, final int clientid, final int status) {
		LOGI(String.format("onTalkStatusChangeEvent(%d, %d)", clientid, status));
		if (this.owner != null) {
			// Voicechat compares clientid with its own client id to decide between the self and
			// other-user listener callbacks.
			this.owner.onTalkStatusChangeEvent(clientid, status);
		}
	}

	/**
	 * Server stop is not forwarded; a resulting disconnect reaches the owner only if a status
	 * event also arrives.
	 */
	public void onServerStopEvent(final long schid, final String message) {
		LOGI("onServerStopEvent(" + schid + ", \"" + message + "\")");
	}

	public void onServerUpdatedEvent(final long schid) {
		LOGI("onServerUpdatedEvent");
	}

	public void onServerEditedEvent(final long schid, final int invokerID) {
		LOGI("onServerEditedEvent");
	}

	public void onTextMessageEvent(final long schid, final int targetMode, final int toID, final int fromID, final String fromName, final String fromUniqueIdentifier, final String message) {
		LOGI("onTextMessageEvent");
	}

	/**
	 * Server errors and their return codes are not forwarded, so the listener never receives them.
	 */
	public void onServerErrorEvent(final long schid, final int errorCode, final String errorMessage, final String returnCode) {
		LOGI(String.format("onServerErrorEvent(%d, \"%s\", \"%s\")", errorCode, errorMessage, returnCode));
	}

	public void startRecording() {
		Voicechat.ni.isConnected(1932135324L);
		LOGI("startRecording");
	}

	public void micError(final int status) {
		LOGI("micError(" + status + "\")");
	}

	/**
	 * The notification, event log and reply methods from here to the end only log their arguments.
	 */
	public void sendToHandler(final int schid, final String notificationText) {
		LOGI("sendToHandler(" + schid + ", \"" + notificationText + "\")");
	}

	public void sendToEventLog(final long schid, final String notificationText) {
		LOGI("sendToEventLog(" + schid + ", \"" + notificationText + "\")");
	}

	public void replyWithChannelInfo(final int schid, final String description, final int maxFileTransfer, final int codec, final int codecQuality, final int maxClients, final int maxFamilyClients) {
		LOGI("replyWithChannelInfo");
	}

	public void replyWithSingleChannelListEntry(final int schid, final long channelID, final long channelParentID, final long order, final String channelName, final int codecID, final int maxclients,
			final int maxFamilyClients) {
		LOGI(String.format("replyWithSingleChannelListEntry(%d, %d, %d, %d, %s, %d, %d, %d)", schid, channelID, channelParentID, order, channelName, codecID, maxclients, maxFamilyClients));
	}

	public void replyWithSingleChannelListClientEntry(final int schid, final String clientNickname, final int clientID) {
		LOGI("replyWithSingleChannelListClientEntry(" + schid + ", \"" + clientNickname + "\", " + clientID + ")");
	}

	public void replyWithTSDNSResult(final String hostname, final int port, final String ip) {
		LOGI("replyWithTSDNSResult");
	}

}
