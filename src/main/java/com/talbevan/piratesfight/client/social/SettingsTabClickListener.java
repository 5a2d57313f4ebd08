/*
 * Shows the statistic page of the FleetTab profile panel. It sets the header background and the
 * settings title and has the screen fill statistics through showStatistic. It then makes only
 * statisticView visible and marks only the statistic button selected.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;

class SettingsTabClickListener implements View.OnClickListener {
    final FleetTab screen;

    SettingsTabClickListener(FleetTab screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        screen.title.setText(screen.resources.getString(R.string.settings));
        screen.showStatistic();
        screen.playerView.setVisibility(View.GONE);
        screen.awardScrollView.setVisibility(View.GONE);
        screen.statisticView.setVisibility(View.VISIBLE);
        screen.playerButton.setSelected(false);
        screen.awardsButton.setSelected(false);
        screen.statisticButton.setSelected(true);
    }
}
