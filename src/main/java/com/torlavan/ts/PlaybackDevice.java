/*
 * Plays mono 16-bit audio at 48000 Hz in stream mode. play starts the track, writes one block of
 * silence, and starts a thread that loops requesting audio from the native client and writing 20
 * ms blocks until stop clears the flag. Because stream-mode writes block until the track accepts
 * the data, the loop is paced by playback rather than by a sleep.
 */
package com.torlavan.ts;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

// AudioTrack that plays audio pulled from the native client on its own thread
public class PlaybackDevice extends AudioTrack implements Runnable
{
	private static final int FREQUENCY = 48000;
	/**
	 * 48000 / 1000 × 20 = 960 samples, i.e. 20 ms of mono audio; it must not exceed the
	 * 1024-sample array below.
	 */
	private static final int PERIOD = FREQUENCY / 1000 * 20;

	private static final int AUDIO_BUFFER_SIZE = AudioTrack.getMinBufferSize(FREQUENCY, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
	private short[] audio_buffer = new short[1024];
	private volatile boolean isWork = false;

	public PlaybackDevice()
	{
		super(AudioManager.STREAM_MUSIC,
				FREQUENCY,
				AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT,
				AUDIO_BUFFER_SIZE,
				AudioTrack.MODE_STREAM);
	}

	@Override
	public void play()
	{
		// If play() throws IllegalStateException, no playback thread is started and the error is
		// logged.
		try
		{
			super.play();
			// Fills the track with one buffer of silence (native frame count × channels) before
			// the writer thread starts.
			short[] pb = new short[getNativeFrameCount() * getChannelCount()];
			write(pb, 0, pb.length);
			this.isWork = true;
			Thread th = new Thread(this);
			th.setName("Voicechat.PlaybackDevice");
			th.start();
		}
		catch (IllegalStateException e)
		{
			Log.e("TS3", "Voicechat playback could not start: " + e.toString(), e);
		}
	}

	@Override
	public void stop()
	{
		// The flag is cleared before stopping the track so the loop ends after its current write
		// returns.
		this.isWork = false;
		super.stop();
	}

	@Override
	public void run()
	{
		Log.i("TS3", "Voicechat playback start...");
		while (this.isWork)
		{
			try
			{
				Voicechat.ni.requestAudioData(41, this.audio_buffer);
				// Only the first PERIOD (960) samples of the 1024-element array are written each
				// pass.
				write(this.audio_buffer, 0, PERIOD);
			}
			catch (Exception e)
			{
				Log.e("TS3", e.toString(), e);
			}
		}
		Log.i("TS3", "Voicechat playback finish");
	}
}
