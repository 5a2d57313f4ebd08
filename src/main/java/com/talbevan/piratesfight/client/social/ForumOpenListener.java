/*
 * Opens the forum screen when the view is clicked, starting ForumActivity from the activity held
 * by the owning rating fragment.
 */
package com.talbevan.piratesfight.client.social;

import android.content.Intent;
import android.view.View;

import com.talbevan.piratesfight.client.ForumActivity;

class ForumOpenListener implements View.OnClickListener {
    final RatingFragment fragment;

    ForumOpenListener(RatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.activity.startActivity(new Intent(this.fragment.activity, ForumActivity.class));
    }
}
