/*
 * Callbacks Voicechat invokes; the status values 0–2 equal Voicechat's own disconnected,
 * connecting and connected codes passed to onConnectStatusChangeEvent.
 */
package com.torlavan.ts;

public interface VoicechatEventListener {

	public static int STATUS_DISCONNECTED = 0;
	public static int STATUS_TRY_CONNECT = 1;
	public static int STATUS_CONNECTED = 2;

	void onTalkStatusChange(final String user, boolean state);

	void onSelfTalkStatusChange(boolean state);

	void onConnectStatusChangeEvent(final int status, String errorMessage);
}
