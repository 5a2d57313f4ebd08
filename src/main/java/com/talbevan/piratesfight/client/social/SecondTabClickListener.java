/*
 * Opens the flag chooser and marks the flag tab as the only selected one of the five tabs.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
	final ProfileTab fragment;

	SecondTabClickListener(ProfileTab fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showFlagChooser();
		
		// Each of the other four tabs is cleared explicitly.
		fragment.profileTab.setSelected(false);
		fragment.flagTab.setSelected(true);
		fragment.awardsTab.setSelected(false);
		fragment.settingsTab.setSelected(false);
		fragment.statisticTab.setSelected(false);
	}
}
