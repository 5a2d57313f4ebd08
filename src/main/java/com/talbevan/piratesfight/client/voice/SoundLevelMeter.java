/*
 * Records from the microphone with MediaRecorder so that the current peak amplitude can be read as
 * a decibel value. start() builds and starts a recorder writing to a file on external storage,
 * getDecibels() reads from it while it exists, and stop() ends and releases it.
 */
package com.talbevan.piratesfight.client.voice;

import android.media.MediaRecorder;
import android.os.Environment;

import com.talbevan.piratesfight.client.logger.Logger;

import java.io.File;
import java.io.IOException;

public class SoundLevelMeter {

	private MediaRecorder recorder = null;
	private double level = 0.0;
	private boolean recording = false;

	/**
	 * Does nothing while already recording; on any failure the half-built recorder is released and
	 * nulled, so recording stays false and getDecibels() returns 0.
	 */
	public void start() {
		if (!recording) {
			try {
				String path = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/null.3gp";

				File file = new File(path);
				File parent = file.getParentFile();
				if (!parent.exists() && !parent.mkdirs()) {
					throw new IOException("Path to file could not be created.");
				}

				recorder = new MediaRecorder();
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
				recorder.setOutputFile(path);
				recorder.prepare();
				recorder.start();
				recording = true;
				level = 0.0;
			} catch (Exception e) {
				Logger.error("Exception in MediaRecorder start", e, false);
				if (recorder != null) {
					recorder.release();
					recorder = null;
				}
			}
		}

	}

	public void stop() {
		try {
			if (recorder != null) {
				try {
					recorder.stop();
				} finally {
					recorder.release();
					recorder = null;
					// Cleared only when a recorder existed; release happens even if stop() throws.
					recording = false;
				}
			}
		} catch (Exception e) {
			Logger.error("Exception in MediaRecoredr stop", e, false);
		}
	}

	public double getDecibels() {
		if (recorder != null) {
			// Divides the peak amplitude by 0.1, then takes 20·log10: an amplitude of 1 gives 20,
			// and 100 gives 60.
			return 20.0 * Math.log10((double) recorder.getMaxAmplitude() / 0.1);
		} else {
			return 0;
		}
	}
}
