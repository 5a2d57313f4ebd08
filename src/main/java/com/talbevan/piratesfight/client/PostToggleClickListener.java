/*
 * Click handler that flips the selected state of a target view, so each click turns it on or off.
 * The clicked view itself is not used.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class PostToggleClickListener implements View.OnClickListener {

    final ForumActivity activity;
    final View target;

    PostToggleClickListener(ForumActivity activity, View target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.setSelected(!target.isSelected());
    }

}
