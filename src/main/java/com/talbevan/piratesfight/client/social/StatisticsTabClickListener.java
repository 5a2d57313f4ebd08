/*
 * Shows the player page of the FleetTab profile panel. The title is filled with the total maps
 * played and the maps won. Only playerView is shown and only the player button is marked selected.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class StatisticsTabClickListener implements View.OnClickListener {
    final FleetTab screen;

    StatisticsTabClickListener(FleetTab screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // The total is lost plus won: 3 lost and 5 won give the titleDiffProfile arguments 8 and
        // 5. getStatistic is called once for each of the three counts.
        screen.title.setText(screen.resources.getString(R.string.titleDiffProfile, new Object[]{Integer.valueOf(FriendsUtils.getStatistic().getCountLoseMaps() + FriendsUtils.getStatistic().getCountWinMaps()), Integer.valueOf(FriendsUtils.getStatistic().getCountWinMaps())}));
        screen.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        screen.playerView.setVisibility(View.VISIBLE);
        screen.awardScrollView.setVisibility(View.GONE);
        screen.statisticView.setVisibility(View.GONE);
        screen.playerButton.setSelected(true);
        screen.awardsButton.setSelected(false);
        screen.statisticButton.setSelected(false);
    }
}
