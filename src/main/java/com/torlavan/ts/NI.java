/*
 * JNI bindings to the native voice client, shared by all callers through the static Voicechat.ni
 * instance. Loading the libraries happens once in the static initializer; when it is skipped or
 * fails, every native method throws UnsatisfiedLinkError when called, which Voicechat.isSupported
 * detects by probing getErrorMessage. Most calls take the connection handler id created by
 * newServerConnectionHandler, which Voicechat stores in scHandlerID and treats 0 as absent.
 * connect returns a status that Voicechat treats as success when 0 and turns into text with
 * getErrorMessage.
 */
package com.torlavan.ts;

import android.util.Log;

import com.rensabex.loader.Loader;

import java.nio.ByteBuffer;

public class NI {

	static {
		// When Loader.isSupportARMv7 returns false, no library is loaded and the native methods
		// below stay unlinked.
		if (Loader.isSupportARMv7()) {
			try {
				// If the first load fails, the second is not attempted; the error is only logged,
				// so failure surfaces later through isSupported.
				System.loadLibrary("ts3client_android");
				System.loadLibrary("ts3_wrapper");
			} catch (final UnsatisfiedLinkError e) {
				Log.w("PF", "Teamspeak library not found");
			}
		}
	}

	/**
	 * Voicechat passes its AudioThread here, which holds the event callback methods.
	 */
	public native void initVoicechat(Object owner);

	public native long newServerConnectionHandler();

	public native void deleteServerConnectionHandler(long schid);

	public native void associateActivity(Object activity, long schid);

	/**
	 * Called with 0 by Voicechat.isSupported purely as a probe for whether the libraries are
	 * linked.
	 */
	public native String getErrorMessage(int errorCode);

	public native String getPreProcessorConfigValue(long schid, String ident);

	public native float getPreProcessorInfoValueFloat(long schid, String ident);

	public native int setPreProcessorConfigValue(long schid, String ident, String value);

	public native int tsdnsResolve(String serverInfo, int schid);

	/**
	 * Voicechat calls this on a separate thread and deletes the handler when the result is
	 * non-zero.
	 */
	public native int connect(long schid, String identity, String ip, int port, String serverPassword, String nickname, String clientDefaultChannel, String clientDefaultChannelPassword);

	public native int disconnect(long schid);

	public native int getConnectionStatus(long schid);

	public native int getClientSelfVariableAsInt(long schid, int flag);

	public native int setClientSelfVariableAsInt(long schid, int flag, int value);

	public native int setClientSelfVariableAsString(long schid, int flag, String value);

	public native int getClientVariableAsInt(long schid, int clientID, int flag);

	public native String getClientVariableAsString(long schid, int clientID, int flag);

	public native int setLocalTestMode(long schid, int status);

	public native int requestChannelSubscribeAll(long schid, String returnCode);

	public native int requestChannelUnsubscribeAll(long schid, String returnCode);

	public native int requestChannelDelete(long schid, long channelID, int force, String returnCode);

	public native int flushChannelCreation(long schid, long channelID);

	public native int flushClientSelfUpdates(long schid);

	public native int flushChannelUpdates(long schid, long channelID);

	public native int getChannelVariableAsInt(long schid, long channelID, int flag);

	public native long getChannelVariableAsUInt64(long schid, long channelID, int flag);

	public native int setChannelVariableAsInt(long schid, long channelID, int flag, int value);

	public native int setChannelVariableAsUInt64(long schid, long channelID, int flag, long value);

	public native int setChannelVariableAsString(long schid, long channelID, int flag, String value);

	public native void switchToChannel(long schid, long channelID, String channelPW);

	public native String getClientSelfVariableAsString(long schid, int flag);

	public native String getChannelVariableAsString(long schid, long channelID, int flag);

	public native int getOwnClientId(long schid);

	public native void requestChannelInfo(long schid, long channelID, int returnCode);

	public native void requestChannelInhabitantsList(long schid, long channelID, int returnCode);

	public native long getChannelOfClient(long schid, int clientID);

	public native int requestClientVariables(long schid, int clientID, String returnCode);

	public native void requestChannelList(long schid, int returnCode);

	public native int requestChannelSubscribe(long schid, long channelID, String returnCode);

	public native int requestChannelUnsubscribe(long schid, long channelID, String returnCode);

	public native boolean isConnected(long schid);

	/**
	 * PlaybackDevice passes its 1024-element array and then writes the first 960 samples of it.
	 */
	public native void requestAudioData(int samplesRequested, short[] buffer);

	public native int requestMuteClient(long schid, int clientID);

	public native int requestUnmuteClient(long schid, int clientID);

	public native String makeNewIdentity();

	/**
	 * Voicechat passes its mic state already combined with its use-microphone setting, except
	 * during connect.
	 */
	public native void setMicState(long schid, boolean status, boolean enable);

	public native boolean getMicState(long schid);

	/**
	 * Both queue pulls are called after each submitMicrophoneData by whichever capture device is
	 * running, so event delivery is paced by the capture loop.
	 */
	public native void pullFromEventQueue();

	public native void pullFromTSDNSQueue();

	/**
	 * Takes a direct ByteBuffer and a sample count, which callers derive as bytes / 2.
	 */
	public native void submitMicrophoneData(ByteBuffer buffer, int samples);

	public native int activateCaptureDevice(long schid);

	public native int getServerVariableAsInt(long schid, int flag);

	public native long getServerVariableAsUInt64(long schid, int flag);

	public native String getServerVariableAsString(long schid, int flag);

	public native int getNumChannelInhabitants(long schid, long channelID);

	public native int requestServerVariables(long schid);

}
