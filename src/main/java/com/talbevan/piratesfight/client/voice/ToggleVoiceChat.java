/*
 * Push-to-talk VoiceInput over Voicechat: voice activity detection is switched off, and each
 * toggle() flips micOn between sending and muted. Turning on colours the button red and starts a
 * ToggleTimeoutThread that mutes again after its wait. Turning off interrupts that thread first.
 * micOn is volatile so that the timeout thread's write is seen by toggle() and isActive().
 */
package com.talbevan.piratesfight.client.voice;

import com.torlavan.ts.Voicechat;
import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.TouchableImage;

public class ToggleVoiceChat implements VoiceInput {

	protected Activity3D activity;
	protected volatile boolean micOn = false;
	protected Voicechat voicechat;
	protected Thread timeoutThread;

	public ToggleVoiceChat(Activity3D activity, Voicechat voicechat) {
		this.activity = activity;
		this.voicechat = voicechat;
		voicechat.setVoiceActivityDetection(false);
	}

	public void toggle() {
		micOn = !micOn;
		if (micOn) {
			TouchableImage micButton = activity.getMicButton();
			if (micButton != null) {
				micButton.setColorMul(GuiConstants.colorRed);
			}
			voicechat.setMicState(true, true);
			// switches the microphone off again after a timeout
			timeoutThread = new ToggleTimeoutThread(this);
			// Daemon, so a pending timeout does not keep the process alive.
			timeoutThread.setDaemon(true);
			timeoutThread.start();
		} else {
			if (timeoutThread != null) {
				// Interrupting ends the wait early; the thread then ends without a switch-off.
				timeoutThread.interrupt();
				timeoutThread = null;
			}
			TouchableImage micButton = activity.getMicButton();
			if (micButton != null) {
				micButton.setColorMul(GuiConstants.colorText);
			}
			voicechat.setMicState(false, true);
		}
	}

	public void pause() {
	}

	public void release() {
		// Mutes first, then disconnects the Voicechat.
		voicechat.setMicState(false, true);
		voicechat.disconnect();
	}

	public boolean isSupported() {
		return Voicechat.isSupported();
	}

	public boolean isActive() {
		return micOn;
	}

}
