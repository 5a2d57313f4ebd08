/*
 * A click listener that does nothing when clicked; the FleetTab it holds is never read.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

	final FleetTab activity;

	NoOpClickListener(FleetTab activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

	}
}
