/*
 * Click listener for the third profile tab of ForumActivity: it sets the title, asks the activity
 * to refresh its statistics, then swaps the visible view and the selected tab button.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

/**
 * Shows the settings-titled tab. Statistics are refreshed first, then only the statistic view
 * stays visible.
 */
class ProfileStatisticTabClickListener implements View.OnClickListener {
	final ForumActivity activity;
	
	ProfileStatisticTabClickListener(ForumActivity forumactivity) {
		activity = forumactivity;
	}
	
	@Override
	public void onClick(View view) {
		activity.titleText.setText(activity.getResources().getString(R.string.settings));
		// Called before statisticView is made visible.
		activity.updateStatistics();
		activity.diffPlayerView.setVisibility(View.GONE);
	    activity.diffAwardScroll.setVisibility(View.GONE);
	    activity.statisticView.setVisibility(View.VISIBLE);
	    activity.diffPlayerButton.setSelected(false);
	    activity.diffAwardsButton.setSelected(false);
	    activity.diffStatisticButton.setSelected(true);
	}
}
