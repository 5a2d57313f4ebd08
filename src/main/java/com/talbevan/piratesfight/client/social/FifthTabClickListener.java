/*
 * Switches the profile screen to the statistic panel and marks only the statistic tab header as
 * selected. The other four are cleared so that exactly one tab looks active.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

final class FifthTabClickListener implements View.OnClickListener {

    FifthTabClickListener(ProfileTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showStatisticPanel();
        fragment.profileTab.setSelected(false);
        fragment.flagTab.setSelected(false);
        fragment.awardsTab.setSelected(false);
        fragment.settingsTab.setSelected(false);
        fragment.statisticTab.setSelected(true);
    }

    final ProfileTab fragment;

}
