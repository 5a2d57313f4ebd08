/*
 * Treats an editor action as a click on the stored view, then disables that view so it can't be
 * pressed again.
 */
package com.talbevan.piratesfight.client.social;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

class EditorActionClickListener2 implements TextView.OnEditorActionListener {
	final RatingFragment screen;
	final View view;

	EditorActionClickListener2(RatingFragment screen, View view){
		this.screen = screen;
		this.view = view;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		this.view.performClick();
		this.view.setEnabled(false);
		// Returning false does not consume the action.
		return false;
	}
}
