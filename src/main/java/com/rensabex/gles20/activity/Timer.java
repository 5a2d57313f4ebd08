/*
 * Returns milliseconds since the previous tick from the wall clock, clamped to 1–500 and
 * unsmoothed; the first tick returns 1, and a clock set backwards also yields 1.
 */
package com.rensabex.gles20.activity;

public class Timer {
	private static final int MIN_TIME =   1;
	private static final int MAX_TIME = 500;
	
	private long last_time = -1;
	private long cur_time = 0;
	private int time = 0;
	
	public int tick() {
		cur_time = System.currentTimeMillis();

		if (last_time < 0) {
			time = MIN_TIME;
		} else {
			time = (int)(cur_time - last_time);
			if (time < MIN_TIME) time = MIN_TIME;
			else
				if (time > MAX_TIME) time = MAX_TIME;
		}

		last_time = cur_time;
		return time; 
	}
}
