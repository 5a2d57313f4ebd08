package com.torlavan.ts;

/**
 * Microphone source started and stopped by Voicechat: CaptureDevice records the microphone,
 * NullCaptureDevice submits silence.
 */
public interface ICaptureDevice
{
	void startRecording();

	void stop();

	void release();
}
