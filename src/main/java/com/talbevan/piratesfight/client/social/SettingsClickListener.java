/*
 * Switches the main tab view to its settings screen.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.R;

class SettingsClickListener implements View.OnClickListener {

	final MainTabView screen;

	SettingsClickListener(MainTabView profileTab) {
		this.screen = profileTab;
	}

	@Override
	public void onClick(View v) {
		// The info wrapper, subtitle, arrow, the three ship info subviews, the main panel and the
		// bottom menu are all hidden, while the ship info panel stays visible.
		screen.infoWrapper.setVisibility(View.GONE);
		screen.title.setText(screen.resources.getString(R.string.settings));
		screen.subtitle.setVisibility(View.GONE);
		screen.arrowView.setVisibility(View.GONE);
		screen.shipInfoPanel.setVisibility(View.VISIBLE);
		screen.shipInfoBaseView.setVisibility(View.GONE);
		screen.shipInfoMagicView.setVisibility(View.GONE);
		screen.shipInfoPiratesView.setVisibility(View.GONE);
		screen.mainPanel.setVisibility(View.GONE);
		screen.downMenu.setVisibility(View.GONE);
		// loadSettings runs before the settings panel is made visible.
		screen.loadSettings();
		screen.settingsPanel.setVisibility(View.VISIBLE);
	}
}
