/*
 * Switches the FleetTab profile panel to its awards page on click: it sets the header background
 * and the awards title, and marks only the awards button as selected. It then fills the award
 * layout and shows only the award scroll view, hiding the player and statistic views.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class AwardsTabClickListener implements View.OnClickListener {
    final FleetTab screen;

    AwardsTabClickListener(FleetTab screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.activity.getHeaderView().setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        screen.title.setText(screen.resources.getString(R.string.awards));
        screen.playerButton.setSelected(false);
        screen.awardsButton.setSelected(true);
        screen.statisticButton.setSelected(false);
        // Runs on every click, so the award layout is filled again from FriendsUtils.getAwards()
        // each time the tab is opened.
        PiratesFightApp.getInstance().fillAwardsLayout(screen.activity, FriendsUtils.getAwards(), 4, screen.awardLayout, screen.sessionToken);
        screen.playerView.setVisibility(View.GONE);
        screen.awardScrollView.setVisibility(View.VISIBLE);
        screen.statisticView.setVisibility(View.GONE);
    }
}
