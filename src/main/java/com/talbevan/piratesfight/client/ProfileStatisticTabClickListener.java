package com.talbevan.piratesfight.client;

import android.view.View;

/**
 * Shows the settings-titled tab. Statistics are refreshed first, then only the statistic view
 * stays visible (8 is View.GONE, 0 is View.VISIBLE).
 */
class ProfileStatisticTabClickListener implements View.OnClickListener {
	final ForumActivity activity;
	
	ProfileStatisticTabClickListener(ForumActivity forumactivity) {
		activity = forumactivity;
	}
	
	@Override
	public void onClick(View view) {
		activity.titleText.setText(activity.getResources().getString(R.string.settings));
		activity.updateStatistics();
		activity.diffPlayerView.setVisibility(8);
	    activity.diffAwardScroll.setVisibility(8);
	    activity.statisticView.setVisibility(0);
	    activity.diffPlayerButton.setSelected(false);
	    activity.diffAwardsButton.setSelected(false);
	    activity.diffStatisticButton.setSelected(true);
	}
}
