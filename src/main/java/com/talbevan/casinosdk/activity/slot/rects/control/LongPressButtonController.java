/*
 * Repeats a value change while a button is held. onClickDown and onClickUp mark the hold, and run,
 * fed the elapsed time each frame, fires listener.changeValue(tic.value) once per tic.period after
 * a 300-unit delay.
 */
package com.talbevan.casinosdk.activity.slot.rects.control;

public class LongPressButtonController {

    public static class Tic {
        int period;
        int value;

        public Tic(int period, int value) {
            this.period = period;
            this.value = value;
        }
    }

	private LongPressButtonListener listener;
	private Tic tic;
	
	/**
	 * time counts the whole hold; period counts the time since the last fire and is reset on each
	 * one.
	 */
	private int time;
	private int period;
	private boolean clicked;
	
	public void setTic(Tic tic) {
		this.tic = tic;
	}
	
	public void setListener(LongPressButtonListener listener) {
		this.listener = listener;
	}
	
	public void onClickDown() {
		time = 0;
		period = 0;
		clicked = true;
	}
	
	public void onClickUp() {
		clicked = false;
	}
	
	/**
	 * Example with tic.period 100 and steps of 50: time passes 300 at 350, period then reaches 150
	 * at time 450 and fires, and it fires again every 150 after that. tic must be set before run
	 * is called during a hold.
	 */
	public void run(int deltaTime) {
		if (clicked) {
			time += deltaTime;
			if (time > 300) {
				period += deltaTime;
				if (period > tic.period) {
					period = 0;
					if (listener != null) {
						listener.changeValue(tic.value);
					}
				}
			}
		}
	}
	
}
