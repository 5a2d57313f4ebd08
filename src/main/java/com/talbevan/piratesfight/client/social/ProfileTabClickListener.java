/*
 * Switches the rating screen to its profile tab by restyling the header and building the title
 * from statistics. Only the player view is shown, and only the profile button is selected.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class ProfileTabClickListener implements View.OnClickListener {
    final RatingFragment screen;

    ProfileTabClickListener(RatingFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // titleDiffProfile is formatted with two numbers: total maps (losses plus wins) and wins.
        // For example, 3 losses and 7 wins give 10 and 7.
        screen.title.setText(screen.resources.getString(R.string.titleDiffProfile,
                FriendsUtils.getStatistic().getCountLoseMaps() + FriendsUtils.getStatistic().getCountWinMaps(), FriendsUtils.getStatistic().getCountWinMaps()));
        screen.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        screen.profilePlayerView.setVisibility(View.VISIBLE);
        screen.profileAwardScroll.setVisibility(View.GONE);
        screen.profileStatisticView.setVisibility(View.GONE);
        screen.profilePlayerButton.setSelected(true);
        screen.profileAwardsButton.setSelected(false);
        screen.profileStatisticButton.setSelected(false);
    }
}
