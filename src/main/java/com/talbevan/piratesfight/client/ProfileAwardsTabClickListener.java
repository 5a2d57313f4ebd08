/*
 * Switches ForumActivity's profile screen to its awards tab. It sets the awards title, marks only
 * the awards tab as selected, and fills the award layout before showing it.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class ProfileAwardsTabClickListener implements View.OnClickListener {
	final ForumActivity activity;
	

	ProfileAwardsTabClickListener(ForumActivity forumactivity) {
		activity = forumactivity;
	}

	@Override
	public void onClick(View view) {
		activity.titleText.setText(activity.getResources().getString(R.string.awards));
		activity.diffPlayerButton.setSelected(false);
		activity.diffAwardsButton.setSelected(true);
		activity.diffStatisticButton.setSelected(false);
		// Fills diffAwardLayout from the awards FriendsUtils holds, on every click of this tab.
		PiratesFightApp.getInstance().fillAwardsLayout(activity, FriendsUtils.getAwards(), 4,
				activity.diffAwardLayout, activity.resourcesDir);
		// Only the award scroll remains shown.
		activity.diffPlayerView.setVisibility(View.GONE);
		activity.diffAwardScroll.setVisibility(View.VISIBLE);
		activity.statisticView.setVisibility(View.GONE);
	}
}
