/*
 * Switches the rating screen to the panel behind profileStatisticButton and titles it with the
 * settings string.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;

class SettingsTabClickListener2 implements View.OnClickListener {
    final RatingFragment screen;

    SettingsTabClickListener2(RatingFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        screen.title.setText(screen.resources.getString(R.string.settings));
        // This call runs before the statistic view is made visible, so whatever it sets up is
        // already in place when the view appears.
        screen.showStatistic();
        screen.profilePlayerView.setVisibility(View.GONE);
        screen.profileAwardScroll.setVisibility(View.GONE);
        screen.profileStatisticView.setVisibility(View.VISIBLE);
        screen.profilePlayerButton.setSelected(false);
        screen.profileAwardsButton.setSelected(false);
        screen.profileStatisticButton.setSelected(true);
    }
}
