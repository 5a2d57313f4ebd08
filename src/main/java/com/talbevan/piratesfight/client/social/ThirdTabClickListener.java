/*
 * Switches the profile screen to the settings panel and marks only the settings tab header as
 * selected. The other four are cleared so that exactly one tab looks active.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {

    ThirdTabClickListener(ProfileTab fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showSettingsPanel();
        fragment.profileTab.setSelected(false);
        fragment.flagTab.setSelected(false);
        fragment.awardsTab.setSelected(false);
        fragment.settingsTab.setSelected(true);
        fragment.statisticTab.setSelected(false);
    }

    final ProfileTab fragment;

}
