/*
 * Feeds silence to the native client when no microphone is used: every 40 ms its thread submits
 * the same zero-filled buffer and pumps the native event and TSDNS queues, keeping event delivery
 * going as CaptureDevice does. stop only clears the flag, so the thread ends after its current
 * sleep.
 */
package com.torlavan.ts;

import android.util.Log;

import java.nio.ByteBuffer;

public class NullCaptureDevice implements ICaptureDevice, Runnable
{
	private static final int SAMPLE_RATE = 8000;

	private static final int DELAY = 40;

	/**
	 * 8000 × 2 × 40 / 1000 = 640 bytes; allocateDirect zero-fills it, so each submission is 320
	 * silent samples.
	 */
	private static final int PERIOD = SAMPLE_RATE * 2 * DELAY / 1000;

	private ByteBuffer buffer = null;

	private volatile boolean is_work = true;

	public NullCaptureDevice()
	{
		this.buffer = ByteBuffer.allocateDirect(PERIOD);

		Log.i("TS3", "create NullCaptureDevice");
	}

	@Override
	public void startRecording()
	{
		this.is_work = true;
		new Thread(this).start();
	}

	@Override
	public void stop()
	{
		this.is_work = false;
	}

	@Override
	public void release()
	{
	}

	@Override
	public final void run()
	{

		while (is_work)
		{
			Voicechat.ni.submitMicrophoneData(this.buffer, this.buffer.capacity() / 2);
			Voicechat.ni.pullFromEventQueue();
			Voicechat.ni.pullFromTSDNSQueue();

			try
			{
				Thread.sleep(DELAY);
			}
			catch (InterruptedException e)
			{
			}
		}
	}
}
