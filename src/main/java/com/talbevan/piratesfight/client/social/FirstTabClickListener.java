/*
 * Shows the refreshed profile and marks the profile tab as the only selected one of the five tabs.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
	final ProfileTab fragment;

	FirstTabClickListener(ProfileTab fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.refreshProfile();

		// Each of the other four tabs is cleared explicitly.
		fragment.profileTab.setSelected(true);
		fragment.flagTab.setSelected(false);
		fragment.awardsTab.setSelected(false);
		fragment.settingsTab.setSelected(false);
		fragment.statisticTab.setSelected(false);
	}
}
