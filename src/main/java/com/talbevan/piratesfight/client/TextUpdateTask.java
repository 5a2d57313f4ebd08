/*
 * Runnable that copies the builder's text into the activity's info label; the text is read when
 * run, so edits made before then are included.
 */
package com.talbevan.piratesfight.client;

class TextUpdateTask implements Runnable{
	final Activity3D activity;
	final StringBuilder text;

	TextUpdateTask(Activity3D activity, StringBuilder text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		activity.infoLabel.setText(text.toString());
	}
}
