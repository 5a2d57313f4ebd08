/*
 * Click handler with an empty onClick, so clicks on a view using it have no effect.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	
	final FleetTab screen;
	
	EmptyClickListener(FleetTab screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
	}

}
