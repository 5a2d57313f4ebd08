/*
 * Switches the profile screen to the awards panel and marks only the awards tab header as
 * selected. The other four are cleared so that exactly one tab looks active.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class FirstTabClickListener2 implements View.OnClickListener {

    FirstTabClickListener2(ProfileTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showAwardsPanel();
        fragment.profileTab.setSelected(false);
        fragment.flagTab.setSelected(false);
        fragment.awardsTab.setSelected(true);
        fragment.settingsTab.setSelected(false);
        fragment.statisticTab.setSelected(false);
    }

    final ProfileTab fragment;

}
