/*
 * Click handler that shows the social wrapper, hides the friends header and then asks the fragment
 * to show the rating.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class ShowListClickListener implements View.OnClickListener {
    final RatingFragment fragment;

    ShowListClickListener(RatingFragment parent) {
        fragment=parent;
    }

    @Override
    public void onClick(View view) {
        fragment.socialWrapper.setVisibility(View.VISIBLE);
        fragment.friendsHeader.setVisibility(View.GONE);
        fragment.showRating();
    }
}
