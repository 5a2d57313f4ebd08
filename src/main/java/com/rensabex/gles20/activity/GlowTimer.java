/*
 * Produces a smoothed frame time in milliseconds. Each tick clamps the gap since the previous tick
 * to 1–500 and stores it in a ring of the last ticks_count gaps, kept with a running total. It
 * returns the mean of the raw gap and the ring average.
 */
package com.rensabex.gles20.activity;

import com.rensabex.core.NativeTime;

public class GlowTimer {
	private static final int MIN_TIME =   1;
	private static final int MAX_TIME = 500;
	
	private int last_time = -1;
	private int cur_time = 0;
	private int time = 0;
	private int current_ticks = 0;
	private int total_time = 0;
	private int start_index = 0;

	private int ticks_count = 0;
	private int[] ticks = null;
	private int avg_time = 20;

	public GlowTimer(int ticks_count) {
		this.ticks_count = ticks_count;
		ticks = new int[this.ticks_count];
	}

	public int tick() {
		cur_time = NativeTime.msec();

		if (last_time < 0) {
			time = MIN_TIME;
		} else {
			// A smaller reading is treated as a wrap at 1024000, so last 1023990 and current 10
			// give 20.
			time = (cur_time >= last_time) ? (cur_time - last_time) : (1024000 - last_time + cur_time);
			if (time < MIN_TIME) time = MIN_TIME;
			else
				if (time > MAX_TIME) time = MAX_TIME;
		}

		last_time = cur_time;
		total_time += time;
		total_time -= ticks[start_index];

		ticks[start_index] = time;
		start_index = (start_index + 1 < ticks_count) ? start_index + 1 : 0;

		if (current_ticks < ticks_count)
			current_ticks++;

		// The first tick returns 1; after a 40 ms gap the total is 41 over 2 ticks, the average
		// 20, and the result (40+20)>>1 = 30.
		avg_time = total_time / current_ticks;
		time = (time + avg_time) >> 1;
		
		return time;
	}
}
