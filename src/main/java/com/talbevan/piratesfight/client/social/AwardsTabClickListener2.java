/*
 * Switches the rating screen to its awards tab by restyling the header, setting the awards title
 * and marking only the awards button as selected. It then refills the award view and leaves only
 * the award scroll visible.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class AwardsTabClickListener2 implements View.OnClickListener {
    final RatingFragment screen;

    AwardsTabClickListener2(RatingFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.activity.getHeaderView().setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        screen.title.setText(screen.resources.getString(R.string.awards));
        screen.profilePlayerButton.setSelected(false);
        screen.profileAwardsButton.setSelected(true);
        screen.profileStatisticButton.setSelected(false);
        // The award view is refilled on every click, so it reflects FriendsUtils.getAwards() at
        // the moment of the tap. The fixed 4 and the session token are passed straight through to
        // fillAwardsLayout.
        PiratesFightApp.getInstance().fillAwardsLayout(screen.activity, FriendsUtils.getAwards(), 4, screen.profileAwardView, screen.sessionToken);
        screen.profilePlayerView.setVisibility(View.GONE);
        screen.profileAwardScroll.setVisibility(View.VISIBLE);
        screen.profileStatisticView.setVisibility(View.GONE);
    }
}
