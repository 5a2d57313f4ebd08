/*
 * Shows the social panel on click: socialWrapper becomes visible, the friends header is removed
 * from layout, and the fragment's showSupport is called.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class ShowPanelClickListener2 implements View.OnClickListener {
    final RatingFragment owner;

    ShowPanelClickListener2(RatingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.socialWrapper.setVisibility(View.VISIBLE);
        owner.friendsHeader.setVisibility(View.GONE);
        owner.showSupport();
    }
}
