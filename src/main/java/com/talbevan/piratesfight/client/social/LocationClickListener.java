/*
 * Starts one sub-location's quest when its button is clicked. It shows progress, stores the
 * button's one-based position under CURRENT_TUTOR_LOCATION, and asks the game to start the quest
 * by the location's id.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.quests.SubLocationInfo;
import com.talbevan.piratesfight.client.net.PrefsStore;

class LocationClickListener implements View.OnClickListener {
    final FleetTab screen;
    final int index;
    final SubLocationInfo info;

    LocationClickListener(FleetTab screen, int index, SubLocationInfo info) {
        this.screen = screen;
        this.index = index;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        screen.activity.setProgressVisible(true);
        // index is zero-based, so the first button stores 1.
        PrefsStore.putValue("CURRENT_TUTOR_LOCATION", Integer.valueOf(index + 1));
        screen.activity.getGame().startQuest(screen.activity, info.getId().longValue());
    }
}
