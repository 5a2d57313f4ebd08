/*
 * Records mono 16-bit PCM from the microphone at 8000 Hz and feeds it to the native client on a
 * worker thread. startRecording starts the recorder and then the thread; the thread reads 40 ms
 * chunks into a direct buffer, submits them, and pumps the native event and TSDNS queues after
 * each successful read. stop clears the loop flag, waits briefly for the thread, interrupts it if
 * still alive, and only then stops the recorder.
 */
package com.torlavan.ts;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.util.Log;

import java.nio.ByteBuffer;

public class CaptureDevice extends AudioRecord implements ICaptureDevice, Runnable
{
	private static final int SAMPLE_RATE = 8000;
	/**
	 * 8000 samples/s × 2 bytes × 40 ms / 1000 = 640 bytes per read, i.e. 320 samples.
	 */
	private static final int PERIOD = SAMPLE_RATE * 2 * 40 / 1000;
	private static final int STREAM = AudioManager.STREAM_SYSTEM;
	private static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 10;

	private ByteBuffer buffer = null;
	private boolean is_active = false;
	private volatile boolean Record = true;
	private Thread rThread = null;

	public CaptureDevice()
	{
		super(  android.media.MediaRecorder.AudioSource.MIC,
				SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT,
				BUFFER_SIZE);

		// The buffer is allocated only on success; when initialization fails is_active stays false
		// and stop never reaches super.stop().
		if (getState() == STATE_INITIALIZED)
		{
			this.is_active = true;
			this.buffer = ByteBuffer.allocateDirect(PERIOD);
		}
		else
		{
			Log.e("TS3", "CaptureDevice not initialized");
		}
		Log.i("TS3", "create CaptureDevice");
	}

	@Override
	public void startRecording()
	{
		super.startRecording();
		this.Record = true;
		this.rThread = new Thread(this);
		this.rThread.setName("Voicechat.CaptureDevice");
		this.rThread.start();
	}

	@Override
	public void stop()
	{
		if (this.is_active)
		{
			this.Record = false;

			try
			{
				// Waits at most 300 ms; a thread blocked in sleep is then interrupted, which the
				// run loop catches before seeing Record false.
				if (this.rThread != null) this.rThread.join(300);
				if (this.rThread != null && this.rThread.isAlive())
				{
					Log.i("TS3", "Voicechat record force finish");
					this.rThread.interrupt();
				}
			}
			catch (InterruptedException e)
			{
			}

			super.stop();
		}
	}

	@Override
	public void run()
	{
		int bytes = -1;
		Log.i("TS3", "Voicechat record start");

		while (this.Record)
		{
			try
			{
				bytes = read(this.buffer, this.buffer.capacity());
				if (bytes > 0)
				{
					Voicechat.ni.submitMicrophoneData(
							this.buffer, bytes / 2);
					Voicechat.ni.pullFromEventQueue();
					Voicechat.ni.pullFromTSDNSQueue();
				}
				else
				{
					// A zero or negative read sleeps 100 ms before retrying so the loop does not
					// spin; only negative values are logged as errors.
					if (bytes < 0)
					{
						Log.w("TS3", String.format("AudioRecord.read return %d", bytes));
					}
					Thread.sleep(100);
				}
			}
			catch (Exception e)
			{
				Log.e("TS3", e.toString(), e);
			}
		}

		Log.i("TS3", "Voicechat record finish");
	}
}
